/*
 * Resolves a spoken or typed command by sending it, with known products and vehicles, through
 * YzKomutGonder inside yIstek, then stages the reply for confirmation. On success the plate and
 * mode are resolved, written into komutBekleyen and synced back into plaka and mod. Otherwise a
 * warning lands in komutBilgi.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

// Ses/metin komutunu çözer. Metni, ürünler ve araç listesi ile birlikte gönderir;
// yanıttaki plaka ve mod onaya (komutBekleyen) düşer.
suspend fun komutSesIsle(
    yanit: AracIslemYanit?,
    araclar: MutableState<List<AracBilgi>>,
    token: String,
    metin: String,
    plaka: MutableState<String>,
    mod: MutableState<String>,
    komutCalisiyor: MutableState<Boolean>,
    komutBilgi: MutableState<String?>,
    komutBekleyen: MutableState<YzKomutYanit?>
) {
    val kodlu = (yanit?.yukle?.map { it.id to it.ad } ?: emptyList()) +
        (yanit?.cek?.map { it.id to it.ad } ?: emptyList())
    // Drops pairs with a blank id or name. distinctBy keeps the first match, so a product in both
    // lists is sent once.
    val urunler = kodlu
        .filter { !it.first.isNullOrBlank() && !it.second.isNullOrBlank() }
        .distinctBy { it.first }
        .map { mapOf("id" to it.first, "ad" to it.second) }
    val araclarDto = araclar.value.map { mapOf("plaka" to it.plaka, "kurye" to (it.kurye ?: "")) }
    val (sonuc, hata) = yIstek { YzKomutGonder(token, metin, urunler, araclarDto, plaka, mod)() }
    komutCalisiyor.value = false
    if (sonuc?.success == true) {
        val y = sonuc
        // A valid reply mode wins. Otherwise the current mode is used unless it is "ikmal", e.g.
        // null with "ikmal" gives "yukle".
        val hedefMod = y.mod?.takeIf { it == "yukle" || it == "cek" } ?: mod.value.takeIf { it != "ikmal" } ?: "yukle"
        val hedefPlaka = y.plaka?.takeIf { it.isNotBlank() } ?: plaka.value
        if (hedefPlaka.isBlank()) {
            komutBilgi.value = "⚠ Hangi araç? Önce araç seçin ya da plakayı / kurye adını söyleyin."
            return
        }
        komutBekleyen.value = y.copy(plaka = hedefPlaka, mod = hedefMod)
        if (hedefPlaka != plaka.value) plaka.value = hedefPlaka
        if (hedefMod != mod.value) mod.value = hedefMod
    } else {
        komutBilgi.value = "⚠ ${sonuc?.message ?: hata ?: "komut çözülemedi"}"
    }
}

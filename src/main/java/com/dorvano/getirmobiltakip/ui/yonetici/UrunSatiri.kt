/*
 * Draws one product card for the loading ("yukle") or pulling ("cek") flow, showing the image,
 * name, a status line, a quantity stepper, a rack picker and quick-quantity buttons. All state is
 * hoisted: adet, raf and hedef come in as parameters, and every change goes out through onAdet,
 * onRaf or onHedef, so the caller has to recompose with the new values. Any mode other than
 * "yukle" gets the pulling colour and status text, but the rack picker and "Tümü" buttons only
 * appear for exactly "cek".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/* ─ Yükleme / çekme akışının uygulanabilir tek ekranı ─────────── */

@Composable
internal fun UrunSatiri(
    satir: Satir, mod: String, satisGun: Int, adet: Int,
    raf: String?, hedef: String?, hedefRaflar: List<String>,
    onAdet: (Int) -> Unit, onRaf: (String) -> Unit, onHedef: (String) -> Unit,
) {
    val r = Y.r
    // Seçilen kaynak rafa göre üst sınır
    val sinir = satir.kaynakAdet(raf)
    // When adet is zero or negative the colour is null, so the card is only highlighted once a
    // quantity has been chosen.
    val seciliRenk = when {
        adet <= 0 -> null
        mod == "yukle" -> r.mor
        else -> r.mavi
    }
    YKart(Modifier.fillMaxWidth(), vurgu = seciliRenk) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            UrunResmi(satir.ad, satir.id, boyut = 52.dp)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(satir.ad, color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    maxLines = 2, overflow = TextOverflow.Ellipsis)
                // Durum satırı modlara göre anlamlı metni içerir
                val durum: List<String?> = when (mod) {
                    "yukle" -> listOf("Rafta $sinir", "Araçta ${satir.arac}")
                    else -> listOf(if (satir.tur == "bos") "Araçta $sinir boş" else "Araçta $sinir")
                }
                // Example with yukle, sinir 12, arac 3, satis 7 and satisGun 14: this gives "Rafta
                // 12 · Araçta 3 · 14 günde 7 satış". When satis is 0 the sales part is null and
                // filterNotNull removes it.
                val bilgi = (durum + listOf(
                    if (satir.satis > 0) "$satisGun günde ${satir.satis} satış" else null,
                )).filterNotNull().joinToString(" · ")
                Text(bilgi, color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
            }
            Adetci(adet, sinir, if (mod == "yukle") r.mor else r.mavi, onAdet)
        }
        // GÖRSEL RAF SEÇİCİSİ
        if (mod == "yukle" && satir.kaynaklar.size > 1) {
            // Birden çok depo rafında var: hangisinden çekilecek seç
            RafSecici("Kaynak raf", raf ?: "", satir.kaynaklar.map { it.raf.toString() to "${it.raf} (${it.adet})" }, onRaf)
        } else if (mod == "cek") {
            // Hedef raf seçimi; seçilmemişse boş gösterilir
            val secenekler = hedefRaflar.map { it to if (it == "KUZ.BOS") "♻️ KUZ.BOS (boş rafı)" else it }
            // A null hedef is passed as an empty string, so the picker starts with no target rack.
            RafSecici("Hedef raf", hedef ?: "", secenekler, onHedef)
        }

        // In loading this row always shows. In pulling it shows only when sinir is above 3. For
        // example, pulling with sinir 2 falls through to the branch below.
        if (mod == "yukle" || sinir > 3) {
            // HIZLI ARTIRIM DÜĞMELERİ — yüklemede +5/+10/+20, çekmede "Tümü"
            val adetler: List<Int> = if (mod == "yukle") listOf(5, 10, 20) else emptyList()
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top) {
                // Each +n is clamped to sinir. For example, adet 8, n 10 and sinir 15 gives 15.
                adetler.forEach { n ->
                    HizliDugme("+$n") { onAdet(minOf(sinir, adet + n)) }
                }
                if (mod == "cek") HizliDugme("Tümü ($sinir)") { onAdet(sinir) }
                // "Sıfırla" appears only after a quantity is set and always resets it to 0.
                if (adet > 0) HizliDugme("Sıfırla") { onAdet(0) }
            }
        } else if (mod == "cek" && adet == 0) {
            // Az adetli kalemde yalnız "Tümü" düğmesi
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.Top) {
                // In the low-stock case this button disappears once adet is above 0, and further
                // changes then go through Adetci.
                HizliDugme("Tümü ($sinir)") { onAdet(sinir) }
            }
        }
    }
}

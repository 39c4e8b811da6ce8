/*
 * Two manager screens for couriers. The list reads the shared snapshot in KomutaOnbellek.veri,
 * which is refreshed by the same routine as the command centre. It filters that snapshot locally
 * by the search text, so typing sends no request. The detail screen holds its own state per
 * courier name. It seeds that state from KuryeDetayOnbellek only when the cached entry has the
 * same name, and it leaves updating to kuryeDetayVeriDongusu. Both screens draw a loading or error
 * view only while they have no data, and navigation leaves through the callbacks.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Kurye listesi: komuta verisindeki kuryeler, [ara] metnine (ad ya da plaka) göre süzülür.
 * Satıra dokununca [onKurye] kurye adını alır. Veri 15 sn'de bir tazelenir.
 */
@Composable
fun KuryeListesiEkrani(onKurye: (String) -> Unit, ara: String) {
    val r = Y.r
    val ctx = LocalContext.current
    val veri = KomutaOnbellek.veri
    val hata = remember { mutableStateOf<String?>(null) }
    // This uses the same refresh routine as KomutaEkrani on the same shared state, so both screens
    // show one snapshot. The coroutine is cancelled when the list leaves composition.
    LaunchedEffect(Unit) { komutaEkraniYenileme(ctx, veri, hata) }

    val v = veri.value
    if (v == null) {
        Box(Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            // The error view gets an empty action here, so recovery depends on the effect started
            // above.
            if (hata.value != null) YHata(hata.value!!) {} else YYukleniyor()
        }
        return
    }
    // The search text is trimmed, so surrounding spaces do not block a match, and an empty search
    // keeps every courier. For example, " abc " matches the plate "34 ABC 12" because case is
    // ignored.
    val aranan = ara.trim()
    // A null name or plate is searched as an empty string, so such a courier can still match
    // through the other field.
    val liste = (v.kuryeler ?: emptyList()).filter {
        aranan.isEmpty() || (it.ad ?: "").contains(aranan, ignoreCase = true) ||
            (it.plaka ?: "").contains(aranan, ignoreCase = true)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(r.zemin),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The count is of the filtered list, not of every courier in the snapshot.
        item { YBolum("Kuryeler", "${liste.size} kurye", boslukUst = 0) }
        // The empty message tells apart having no couriers at all from having no match for the
        // search.
        if (liste.isEmpty()) item { YBosMesaj(if (aranan.isEmpty()) "Kurye yok." else "“$aranan” ile eşleşen kurye yok.") }
        items(liste) { k ->
            YKart(Modifier.fillMaxWidth(), onClick = KuryelerKuryeTiklama(k, onKurye)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(k.ad ?: "", color = r.metin, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                        // Blank reasons and plates are dropped as well as nulls, so no empty
                        // segment appears between the dots.
                        Text(
                            listOfNotNull(durumSureli(k.durum, k.durum_dk), k.mesgul_sebep?.takeIf { it.isNotBlank() },
                                k.plaka?.takeIf { it.isNotBlank() }).joinToString(" · "),
                            color = r.metin2, fontSize = 12.sp,
                        )
                    }
                    // sahada is nullable here. Only true shows the green badge, while false and
                    // null both show "dışarıda".
                    YRozet(if (k.sahada == true) "sahada" else "dışarıda", if (k.sahada == true) r.yesil else r.metin2)
                }
                // Missing counts read as 0, and a missing average time reads as "—". The time is
                // passed to dk with 0 as the second argument.
                Text(
                    "${k.siparis ?: 0} sipariş · ort. ${k.ort_sure?.let { "${dk(it, 0)} dk" } ?: "—"}" +
                        " · SAS ${dk(k.sas, 2)} · ${k.damacana ?: 0} damacana",
                    color = r.metin, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
    }
}

/**
 * Tek kuryenin detayı (20 sn'de bir tazelenir): durum, bugün, aktif sipariş, araç stoğu,
 * vardiya, günlük sayılar ve siparişler. Plakaya dokunmak [onPlaka]'ya, siparişe dokunmak
 * [onSiparis]'e gider.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KuryeDetayEkrani(ad: String, onGeri: () -> Unit, onPlaka: (String) -> Unit, onSiparis: (String) -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // While this screen is composed, the system back action goes to onGeri.
    BackHandler(onBack = onGeri)
    // Aynı kuryenin önbellekteki verisi, ilk yanıt gelene kadar gösterilir.
    val y = remember(ad) { mutableStateOf(KuryeDetayOnbellek.veri.value?.takeIf { it.ad == ad }) }
    // Both states are keyed on ad, so opening another courier drops the old data and error instead
    // of showing them under the new name.
    val hata = remember(ad) { mutableStateOf<String?>(null) }
    // The effect restarts for each new ad, and the loop for the previous courier is cancelled
    // along with the old effect.
    LaunchedEffect(ad) { kuryeDetayVeriDongusu(ctx, ad, y, hata) }

    val d = y.value
    if (d == null) {
        Box(Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            if (hata.value != null) YHata(hata.value!!) {} else YYukleniyor()
        }
        return
    }
    Column(
        Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState())
            .padding(horizontal = 14.dp, vertical = 6.dp)
    ) {
        // Eski veri gösterilirken son hata üstte kalır.
        hata.value?.let { Text("⚠ $it", color = r.kirmizi, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp)) }
        YKart(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // Falls back to the requested name when the response has none.
                    Text(d.ad ?: ad, color = r.metin, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                    Text(
                        listOfNotNull(durumSureli(d.durum, d.durum_dk), d.mesgul_sebep?.takeIf { it.isNotBlank() })
                            .joinToString(" · "),
                        color = r.metin2, fontSize = 12.sp,
                    )
                }
                YRozet(if (d.sahada) "sahada" else "dışarıda", if (d.sahada) r.yesil else r.metin2)
            }
            val plaka = d.plaka
            // plaka is copied into a local val so the null check smart-casts it and the click
            // lambda captures a non-null plate.
            if (!plaka.isNullOrBlank()) Text(
                "🚐 $plaka", color = r.mor, fontSize = 13.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 6.dp).clickable { onPlaka(plaka) },
            )
            if (!d.telefon.isNullOrBlank()) Text("📞 ${d.telefon}", color = r.metin, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
            // Only 10 or more stationary minutes are flagged.
            if ((d.hareketsiz_dk ?: 0.0) >= 10.0) Text(
                "🛑 ${dk(d.hareketsiz_dk, 0)} dakikadır aynı noktada.", color = r.kirmizi, fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp),
            )
        }

        d.bugun?.let { b ->
            YBolum("Bugün")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // For example, siparis 12 with toplam 15 shows "12 / 15", and without toplam only
                // "12" is shown.
                YGosterge("Sipariş", "${b.siparis ?: 0}" + (b.toplam?.let { " / $it" } ?: ""), Modifier.weight(1f))
                YGosterge("Ort. süre", b.ort_sure?.let { "${dk(it, 0)} dk" } ?: "—", Modifier.weight(1f))
                YGosterge("SAS", dk(b.sas, 2), Modifier.weight(1f))
            }
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                YGosterge("Depoda", b.ort_depo?.let { "${dk(it, 0)} dk" } ?: "—", Modifier.weight(1f))
                YGosterge("Damacana", "${b.damacana ?: 0}", Modifier.weight(1f))
            }
        }

        d.aktif_siparis?.let { a ->
            YBolum("Aktif sipariş")
            // onClick is null when the order has no id. Otherwise it is a lambda that opens that
            // id through onSiparis.
            YKart(Modifier.fillMaxWidth(), r.mavi, onClick = a.id?.let { id -> { onSiparis(id) } }) {
                Text("#${a.kisa_id ?: ""} · ${a.musteri ?: "Müşteri"}", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(listOfNotNull(a.durum, a.adres?.takeIf { it.isNotBlank() }).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
            }
        }

        // The subtitle reads dolumda while that flag is set. Otherwise it shows eksik_toplam and
        // bos_damacana.
        d.arac?.let { a ->
            YBolum("Araç stoğu", if (a.dolumda) "dolumda" else "eksik ${a.eksik_toplam} · boş damacana ${a.bos_damacana}")
            YKart(Modifier.fillMaxWidth()) {
                val kalemler = a.kalemler ?: emptyList()
                // The empty message is shown above a FlowRow that is still composed but has
                // nothing in it.
                if (kalemler.isEmpty()) Text("Araç stoğu yok.", color = r.metin2, fontSize = 13.sp)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    KuryeAracKalemRozetleri(kalemler, r)
                }
            }
        }

        d.vardiya?.let { v ->
            YBolum("Vardiya")
            YKart(Modifier.fillMaxWidth()) {
                Text(v.metin ?: "—", color = r.metin, fontSize = 13.sp)
                // izin and taslak are checked separately, so both badges can appear together.
                if (v.izin) YRozet("izinli", r.turuncu, Modifier.padding(top = 4.dp))
                if (v.taslak) YRozet("taslak", r.metin2, Modifier.padding(top = 4.dp))
            }
        }

        val gunluk = d.gunluk ?: emptyList()
        if (gunluk.isNotEmpty()) {
            YBolum("Son günler")
            YKart(Modifier.fillMaxWidth()) {
                gunluk.forEach { g ->
                    Row(Modifier.padding(vertical = 2.dp)) {
                        // The row label falls back from etiket to tarih, then to an empty string.
                        Text(g.etiket ?: g.tarih ?: "", color = r.metin, fontSize = 13.sp, modifier = Modifier.weight(1f))
                        Text("${g.siparis} sipariş", color = r.metin2, fontSize = 13.sp)
                    }
                }
            }
        }

        val siparisler = d.siparisler ?: emptyList()
        // The header is drawn even when there are no orders, showing "0 sipariş" above the empty
        // message.
        YBolum("Siparişler", "${siparisler.size} sipariş")
        YKart(Modifier.fillMaxWidth()) {
            if (siparisler.isEmpty()) Text("Bugün sipariş yok.", color = r.metin2, fontSize = 13.sp)
            // Each row is clickable as a whole through KuryeSiparisTiklama, which receives the
            // order and onSiparis.
            siparisler.forEach { s ->
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = KuryeSiparisTiklama(s, onSiparis)).padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(s.saat ?: "", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 8.dp))
                    Text("#${s.kisa_id ?: ""}", color = r.metin, fontSize = 13.sp, modifier = Modifier.weight(1f))
                    s.sure_dk?.let { Text("${dk(it, 0)} dk", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(end = 6.dp)) }
                    // Only orders with basarili set to false get the red "iptal" badge.
                    if (!s.basarili) YRozet("iptal", r.kirmizi)
                }
            }
        }

        (d.hatalar ?: emptyList()).forEach { Text("⚠ $it", color = r.turuncu, fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp)) }
        // The update time comes last, after the warnings, and the spacer below leaves room at the
        // bottom.
        d.guncelleme?.let { Text("Güncelleme: $it", color = r.metin2, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp)) }
        Spacer(Modifier.height(20.dp))
    }
}

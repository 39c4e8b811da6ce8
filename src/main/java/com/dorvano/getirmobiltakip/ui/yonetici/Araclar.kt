/*
 * Shows a vehicles screen for managers: fleet summary counts, warnings, and a filterable vehicle
 * list with document, maintenance and expense status. Tapping a vehicle loads its daily km
 * history. Two effects fetch the data. One reruns whenever the counter yenile changes and stores
 * the result in veri or the error in hata. The other reruns whenever the selected id secili
 * changes and stores the result in kmVeri. The flag elle marks a refresh the user started by hand;
 * it is passed to the fetch as a State object and cleared once the request returns.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Takes the first 10 characters as an ISO yyyy-MM-dd date and rewrites them as dd.MM.yyyy. A null
 * or blank value gives a dash, and a string that fails to parse is returned unchanged.
 */
private fun trTarih(s: String?): String = try {
    if (s.isNullOrBlank()) "—" else LocalDate.parse(s.take(10))
        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
} catch (_: Exception) { s ?: "—" }

/**
 * Groups digits with the Turkish locale's dot separator, so 12345 becomes "12.345"; null becomes a
 * dash.
 */
private fun km(x: Int?): String =
    if (x == null) "—" else "%,d".format(Locale("tr", "TR"), x)

/** Filo özeti, uyarılar ve araç listesi; seçili araç için günlük KM geçmişi. */
@Composable
fun AraclarEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // The token is read once and kept across recompositions. A missing token becomes an empty
    // string, which is still sent with both requests.
    val token = remember { SessionManager.getToken(ctx) ?: "" }

    // The system back gesture does the same as the header's back action.
    BackHandler(onBack = onGeri)

    var veri by remember { mutableStateOf<ArYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Refresh counter: each increment relaunches the fetch effect below. The refresh button and
    // the error retry both increment it.
    var yenile by remember { mutableStateOf(0) }
    // Kept as a State object so it can be handed to araclarGetir; elle reads and writes the same
    // state.
    val elleS = remember { mutableStateOf(false) }
    var elle by elleS
    var filtre by remember { mutableStateOf(0) } // 0 Hepsi · 1 Uyarısı olan · 2 Sorunsuz
    // Id of the expanded vehicle card, or null when none is expanded. Changing it restarts the km
    // history effect.
    var secili by remember { mutableStateOf<Int?>(null) }
    // Null while the selected vehicle's history is loading, or when no vehicle is selected.
    var kmVeri by remember { mutableStateOf<ArKmYanit?>(null) }

    LaunchedEffect(yenile) {
        hata = null
        val (yanit, agHata) = yIstek { araclarGetir(token, elleS) }
        if (elle && yanit != null && !yanit.success && yanit.error != null) hata = yanit.error
        // Cleared after the call so that only this one request counts as manual.
        elle = false
        if (yanit != null && yanit.message == null) veri = yanit else hata = agHata ?: yanit?.message
    }

    // Seçili araç değişince günlük KM geçmişini çek.
    LaunchedEffect(secili) {
        // Cleared first so a newly expanded card shows the loading text, not the previous
        // vehicle's history.
        kmVeri = null
        // Deselecting stops here and leaves kmVeri null; no card renders it then.
        val sid = secili ?: return@LaunchedEffect
        // Today's date is sent as the reference day; the rendered text describes the result as the
        // last 30 days.
        val bugun = LocalDate.now()
        val (kyanit, kagHata) = yIstek { aracKmGetir(token, sid, bugun) }
        // When no response arrives, the network error is wrapped in an unsuccessful response. The
        // card then shows the error instead of staying on the loading text.
        kmVeri = kyanit ?: ArKmYanit(success = false, error = kagHata)
    }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Araçlar", sag = {
            TextButton(onClick = { elle = true; yenile++ }) {
                Text("↻", color = r.metin)
            }
        }, onGeri = onGeri)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {

            val y = veri
            when {
                // No data yet: an error shows a retry, which increments yenile without marking the
                // request as manual; otherwise a loading indicator shows.
                y == null -> if (hata != null) YHata(hata!!) { yenile++ } else YYukleniyor()
                // Only an explicit false counts as not connected; a null tanimli falls through to
                // the normal view.
                y.tanimli == false -> YKart(vurgu = r.turuncu, modifier = Modifier.fillMaxWidth()) {
                    Text("Filo Takip bağlantısı kurulmamış", fontWeight = FontWeight.Bold, color = r.metin)
                    Text("API anahtarı web panelde Yönetim → Yönetim Paneli → Genel Ayarlar → " +
                        "Filo Takip API alanından ya da Windows uygulamasında Araçlar sayfasından girilir.",
                        color = r.metin2, fontSize = 12.sp)
                }
                else -> {
                    // Error from a later refresh, shown above the data that is still held from
                    // before.
                    if (hata != null) Text("⚠ $hata", color = r.kirmizi, fontSize = 12.sp)
                    y.zaman?.let {
                        // zaman is read as epoch seconds and shown in the device's time zone.
                        val ts = Instant.ofEpochSecond(it.toLong())
                            .atZone(ZoneId.systemDefault())
                        Text("Son okuma: ${ts.format(DateTimeFormatter
                            .ofPattern("dd.MM.yyyy HH:mm"))} · yarım saatte bir yenilenir",
                            color = r.metin2, fontSize = 11.5.sp)
                    }
                    if (!y.hata.isNullOrBlank()) Text("⚠ Son okumada hata: ${y.hata}", color = r.kirmizi, fontSize = 12.sp)

                    // A missing summary falls back to an empty ArOzet, whose null counts render as
                    // 0.
                    val o = y.ozet ?: ArOzet()
                    // Without a read time, the summary, warnings and list are all replaced by the
                    // prompt at the end.
                    if (y.zaman != null) {
                        // Özet kartları
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top) {
                            // Red when the overdue count is above 0, otherwise green; the next
                            // card does the same with orange.
                            YGosterge("Süresi geçen", "${o.gecikti ?: 0}", Modifier.weight(1f), "belge / bakım",
                                if ((o.gecikti ?: 0) > 0) r.kirmizi else r.yesil)
                            YGosterge("Yaklaşan", "${o.yaklasiyor ?: 0}", Modifier.weight(1f), "30 gün / 1.000 km",
                                if ((o.yaklasiyor ?: 0) > 0) r.turuncu else r.yesil)
                            YGosterge("Araç", "${o.arac ?: 0}", Modifier.weight(1f), "${o.temiz ?: 0} sorunsuz")
                        }

                        // Uyarılar
                        val uyarilar = y.uyarilar ?: emptyList()
                        if (uyarilar.isNotEmpty()) {
                            YBolum("Uyarılar", "${uyarilar.size}")
                            for (u in uyarilar) {
                                // Only the status "gecikti" counts as overdue; any other status
                                // gets the approaching badge.
                                val gecti = u.durum == "gecikti"
                                Row(verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    YRozet(if (gecti) "GEÇTİ" else "YAKLAŞIYOR",
                                        if (gecti) r.kirmizi else r.turuncu)
                                    Text(u.metin ?: "", color = r.metin, fontSize = 13.sp)
                                }
                            }
                        } else Text("✓ Süresi yaklaşan ya da geçen belge/bakım yok.",
                            color = r.yesil, fontSize = 13.sp)

                        // Araç listesi
                        YBolum("Araç listesi", "dokun → KM geçmişi")
                        Row(Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            listOf("Hepsi", "Uyarısı olan", "Sorunsuz").forEachIndexed { i, ad ->
                                FilterChip(selected = filtre == i,
                                    onClick = { filtre = i }, label = { Text(ad) })
                            }
                        }

                        // Filter 1 keeps vehicles with at least one warning. Filter 2 keeps
                        // vehicles with no warnings whose details were read. A vehicle with zero
                        // warnings that could not be read therefore appears only under "Hepsi". A
                        // null warning count is treated as 0.
                        val liste = (y.araclar ?: emptyList()).filter { a ->
                            when (filtre) {
                                1 -> (a.uyari_sayisi ?: 0) > 0
                                2 -> (a.uyari_sayisi ?: 0) == 0 && a.okunamadi != true
                                else -> true
                            }
                        }
                        for (a in liste) {
                            // Worst status picks the card accent; any other value leaves the
                            // accent null.
                            val renk = when (a.en_kotu) {
                                "gecikti" -> r.kirmizi
                                "yaklasiyor" -> r.turuncu
                                else -> null
                            }
                            YKart(vurgu = renk, modifier = Modifier.fillMaxWidth(),
                                onClick = { secili = if (secili == a.id) null else a.id }) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(a.plaka ?: "-", color = r.metin, fontSize = 15.sp,
                                        fontWeight = FontWeight.Black, modifier = Modifier.weight(1f))
                                    Text("${km(a.son_km)} km", color = r.metin2, fontSize = 12.sp)
                                }
                                a.son_kurye?.kurye?.let { k ->
                                    val canli = a.son_kurye.canli == true
                                    // A live use shows "(şu an)" in place of the last-use date.
                                    Text("Son kullanan: $k" + (if (canli) " (şu an)" else
                                        " · ${trTarih(a.son_kurye.tarih)}"), color = r.metin2, fontSize = 12.sp)
                                }
                                if (a.okunamadi == true) {
                                    Text("⚠ Detay son okumada alınamadı", color = r.turuncu, fontSize = 12.sp)
                                    // Leaves the card content early. For an unreadable vehicle,
                                    // documents, maintenance, expenses and the km history are not
                                    // drawn, even when the card is selected.
                                    return@YKart
                                }
                                // Belgeler
                                val belgeler = a.belgeler ?: ArBelgeler()
                                listOf("Muayene" to belgeler.muayene,
                                    "Kasko" to belgeler.kasko,
                                    "Trafik sigortası" to belgeler.sigorta).forEach { (etiket, b) ->
                                    val g = b?.kalan_gun
                                    // kalan_gun is days remaining: -3 gives "3 gün geçti", 0 gives
                                    // "bugün", 12 gives "12 gün". With an end date but no day
                                    // count, the text ends after the date and separator.
                                    val gunYazi = if (b?.bitis == null) "kayıt yok"
                                        else "${trTarih(b.bitis)} · " +
                                            (if (g == null) "" else if (g < 0) "${-g} gün geçti"
                                            else if (g == 0) "bugün" else "$g gün")
                                    // Up to 7 days, overdue included, is red; 8 to 30 is orange;
                                    // above 30 is green. For example, 15 days shows orange.
                                    val gunRenk = when {
                                        b?.bitis == null -> r.metin2
                                        g == null -> r.metin2
                                        g <= 7 -> r.kirmizi
                                        g <= 30 -> r.turuncu
                                        else -> r.yesil
                                    }
                                    Row(verticalAlignment = Alignment.Top) {
                                        Text(etiket, color = r.metin2, fontSize = 12.5.sp,
                                            modifier = Modifier.weight(1f))
                                        Text(gunYazi, color = gunRenk, fontSize = 12.5.sp,
                                            fontWeight = FontWeight.SemiBold)
                                    }
                                }
                                // Bakım
                                val bakim = a.bakim
                                Row(verticalAlignment = Alignment.Top) {
                                    Text("Bakım", color = r.metin2, fontSize = 12.5.sp,
                                        modifier = Modifier.weight(1f))
                                    val kkm = bakim?.kalan_km
                                    // kalan_km of -450 gives "450 km geçti" and 2500 gives "2.500
                                    // km kaldı", each after the due km.
                                    val bakimYazi = if (bakim?.sonraki_bakim_km == null) "kayıt yok"
                                        else "${km(bakim.sonraki_bakim_km)} km'de · " +
                                            (if (kkm == null) "" else if (kkm < 0) "${km(-kkm)} km geçti"
                                            else "${km(kkm)} km kaldı")
                                    // Up to 300 km, overdue included, is red; 301 to 1000 is
                                    // orange; more is green.
                                    val bakimRenk = when {
                                        bakim?.sonraki_bakim_km == null -> r.metin2
                                        kkm == null -> r.metin2
                                        kkm <= 300 -> r.kirmizi
                                        kkm <= 1000 -> r.turuncu
                                        else -> r.yesil
                                    }
                                    Text(bakimYazi, color = bakimRenk, fontSize = 12.5.sp,
                                        fontWeight = FontWeight.SemiBold)
                                }
                                // Gider durumu
                                val g = a.giderler
                                // A positive record count can only hold when giderler is non-null,
                                // so the !! below holds. The amount is rounded to whole lira with
                                // Turkish grouping, so 1234.6 shows as "1.235".
                                if ((g?.kayit_sayisi ?: 0) > 0 && (g?.kalan ?: 0.0) > 0.0) {
                                    Text("Ödenmemiş gider: ${"%,.0f".format(Locale("tr", "TR"), a.giderler!!.kalan)} ₺",
                                        color = r.turuncu, fontSize = 12.sp)
                                }

                                // Günlük KM geçmişi (seçili araç)
                                if (secili == a.id) {
                                    HorizontalDivider(Modifier.padding(vertical = 6.dp))
                                    val k = kmVeri
                                    when {
                                        // A null value here means the request for this selection
                                        // has not returned yet.
                                        k == null -> Text("KM geçmişi yükleniyor…", color = r.metin2, fontSize = 12.sp)
                                        k.success != true -> Text("⚠ ${k.error ?: "okunamadı"}",
                                            color = r.kirmizi, fontSize = 12.sp)
                                        k.data.isNullOrEmpty() ->
                                            Text("Son 30 günde KM kaydı yok.", color = r.metin2, fontSize = 12.sp)
                                        else -> {
                                            // Negative differences count as 0, so a km drop does
                                            // not reduce the total. Differences 120, -5 and 80
                                            // give 200.
                                            val toplam = k.data.sumOf { kk -> maxOf(0, kk.fark ?: 0) }
                                            Text("Son 30 gün: ${km(toplam)} km · ${k.data.size} kayıt",
                                                color = r.metin, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                                            // Ters sırada, en fazla 40 satır gösterilir.
                                            val satirlar = k.data.reversed().take(40)
                                            for (s in satirlar) {
                                                Row(verticalAlignment = Alignment.Top) {
                                                    // A missing courier and a courier without a name
                                                    // both show a dash.
                                                    val kisi = if (s.kurye == null) "—"
                                                        else (s.kurye?.ad_soyad ?: "—")
                                                    Text("${trTarih(s.tarih)} · $kisi", color = r.metin2,
                                                        fontSize = 12.sp, modifier = Modifier.weight(1f))
                                                    // Zero and positive differences get an explicit "+"
                                                    // and negatives keep the minus from formatting, so
                                                    // 1500 shows as "(+1.500)". No difference means no
                                                    // parenthesis.
                                                    Text("${km(s.km)}" +
                                                        (if (s.fark != null) " (${if (s.fark >= 0) "+" else ""}${km(s.fark)})" else ""),
                                                        color = r.metin, fontSize = 12.sp)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Shown when the server has no read time yet; the ↻ button triggers a
                        // manual refresh.
                        Text("Henüz okunmadı — ↻ ile yenileyin.", color = r.metin2)
                    }
                }
            }
        }
    }
}

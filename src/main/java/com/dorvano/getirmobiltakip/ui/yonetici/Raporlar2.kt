/*
 * Shows a courier scorecard for a 7- or 30-day window and lets the user re-sort it on the device
 * or tap a courier to pass its name upward. KuryeKarnesiEkrani holds all the state. A change to
 * the day window or to the retry counter restarts the request, while a change of sort key only
 * rebuilds the list from data already loaded. A loaded response feeds a summary block (karneOzet)
 * and one card per courier (kuryeSatiri), and both receive the delay threshold taken from that
 * response. Until data arrives, the screen shows a loading view, or an error with a retry action.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager

@Composable
fun KuryeKarnesiEkrani(onKurye: (String) -> Unit) {
    val r = Y.r
    val context = LocalContext.current
    // The token is read once for the life of this composition, and a missing token is sent as an
    // empty string instead of null.
    val token = remember { SessionManager.getToken(context).orEmpty() }
    var gun by remember { mutableStateOf(7) }
    var sirala by remember { mutableStateOf("siparis") }
    var y by remember { mutableStateOf<KarneYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Only the retry action changes this counter. Its value means nothing by itself: changing it
    // alters a LaunchedEffect key, so the request runs again even when gun is unchanged.
    var yenile by remember { mutableStateOf(0) }

    // Gün değişince karne yeniden yüklenir
    LaunchedEffect(gun, yenile) {
        // Clearing both values first sends the UI back to the loading view, so the old window's
        // data is not shown while the new request runs.
        y = null
        hata = null
        val (ok, err) = yIstek { kuryeKarneIstek(token, gun) }
        if (ok != null && ok.success) {
            y = ok
            hata = null
        } else {
            // Takes the first message available: err, then the response's own message, then a
            // fixed fallback.
            hata = err ?: ok?.message ?: "Karne yüklenemedi."
        }
    }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            for ((g, etiket) in listOf(7 to "7 gün", 30 to "30 gün")) {
                // Tapping the tab that is already active writes the same value, so the state does
                // not change and no reload starts.
                KucukSekme(etiket, gun == g) { gun = g }
            }
        }
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top
        ) {
            // sirala is not a LaunchedEffect key, so picking a sort option only reorders the
            // loaded list and never calls the server.
            for ((k, etiket) in listOf(
                "siparis" to "Sipariş",
                "sure"    to "Hızlı",
                "gecikme" to "Az gecikme",
                "mola"    to "Mola",
                "dolum"   to "Dolum"
            )) {
                KucukSekme("↕ $etiket", sirala == k) { sirala = k }
            }
        }

        // Copying the delegated state into a local val lets the else branch use it as non-null.
        val v = y
        if (v == null) {
            Box(Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
                if (hata != null) YHata(hata!!) { yenile++ } else YYukleniyor()
            }
        } else {
            val kuryeler = v.kuryeler ?: emptyList()
            // Missing values are pushed to the worst end: a null ort_sure counts as 999.0, a null
            // gecikme_orani as 100.0, and a null mola_dk as 0. For example, ort_sure values 12.5,
            // null and 8.0 sort as 8.0, 12.5, null. "siparis" falls to the else branch and keeps
            // the server's order.
            val liste = when (sirala) {
                "sure"    -> kuryeler.sortedBy { it.ort_sure ?: 999.0 }
                "dolum"   -> kuryeler.sortedByDescending { it.dolum_sayi }
                "mola"    -> kuryeler.sortedByDescending { it.mola_dk ?: 0.0 }
                "gecikme" -> kuryeler.sortedBy { it.gecikme_orani ?: 100.0 }
                else      -> kuryeler
            }
            // If the response gives no threshold, 40.0 is used, and the row badges compare against
            // it.
            val esik = v.gecikme_esik ?: 40.0
            LazyColumn(contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item { karneOzet(v, esik, r) }
                if (liste.isEmpty()) item { bosListe(r) }
                // The key keeps each card's identity when the list is re-sorted; LazyColumn needs
                // every key to be unique within the list.
                items(liste, key = { kuryeAnahtari(it) }) { k -> kuryeSatiri(k, onKurye, r, esik) }
            }
        }
    }
}

@Composable
private fun karneOzet(y: KarneYanit, esik: Double, r: YRenkler) {
    val kuryeler = y.kuryeler.orEmpty()
    YBolum("${y.gun} gün · kurye bazlı etkinlik özeti", boslukUst = 0, boslukAlt = 8)
    Row(Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
        YozetKart(Modifier.weight(1f), "Siparişler", "${kuryeler.sumOf { it.siparis }}")
        Spacer(Modifier.width(6.dp))
        YozetKart(Modifier.weight(1f), "Gecikme", "${kuryeler.sumOf { it.gecikme }}", durum = "gecikme")
        Spacer(Modifier.width(6.dp))
        // Minutes are summed as doubles and shown truncated, so 12.7 and 30.5 give 43.2, shown as
        // "43 dk". A total of zero shows a dash.
        val molaToplam = kuryeler.sumOf { it.mola_dk ?: 0.0 }
        YozetKart(Modifier.weight(1f), "Mola", if (molaToplam > 0) "${molaToplam.toInt()} dk" else "—")
        Spacer(Modifier.width(6.dp))
        YozetKart(Modifier.weight(1f), "Dolum", "${kuryeler.sumOf { it.dolum_sayi }}")
    }
    // all() is true for an empty list, so the isNotEmpty check keeps the notice hidden when there
    // are no couriers. It appears only when every courier has teslim equal to 0.
    if (kuryeler.isNotEmpty() && kuryeler.all { it.teslim == 0 }) {
        Row(
            Modifier.fillMaxWidth().padding(bottom = 10.dp)
                .background(r.turuncu.copy(alpha = 0.12f), RoundedCornerShape(12.dp)).padding(10.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 999dp corner radius on a 7dp box makes it draw as a dot.
            Box(Modifier.size(7.dp).background(r.turuncu, RoundedCornerShape(999.dp)))
            Spacer(Modifier.width(6.dp))
            Column {
                Text("Teslim verisi girildiğinde hesap başlar", color = r.turuncu,
                    fontSize = 12.5.sp, fontWeight = FontWeight.ExtraBold)
                Text("Kuryelerde sipariş ve geciken var; süreci gösteren SLA alanları boş.",
                    color = r.metin, fontSize = 12.sp)
            }
        }
    }
}

@Composable
private fun bosListe(r: YRenkler) =
    Text("Filtrede kurye yok.", Modifier.fillMaxWidth().padding(vertical = 28.dp),
        color = r.metin2, fontSize = 13.sp, textAlign = TextAlign.Center)

/**
 * Joins code and name with '#'. A null name appears as the text "null" through the string
 * template.
 */
private fun kuryeAnahtari(k: KarneKurye): String = "${k.kurye_kodu}#${k.ad}"

// Satır: ad + seviye · kod · sipariş · gün | gecikme oranı rozeti | alt satırda süre özeti.
@Composable
private fun kuryeSatiri(k: KarneKurye, onKurye: (String) -> Unit, r: YRenkler, esik: Double) {
    // Chooses the rate colour and label. With a threshold of 40, a rate of 40.0 is "Normal" and
    // 40.1 is "Az gecikme"; a null rate gives "Veri yok".
    val (gTon, gYaz, gCiz) = when {
        k.gecikme_orani == null -> Triple(r.metin2, "Veri yok", r.metin2)
        k.gecikme_orani <= esik -> Triple(r.yesil, "Normal", r.yesil)
        else -> Triple(r.turuncu, "Az gecikme", r.turuncu)
    }
    // Tapping the card passes the name to onKurye, or an empty string if the name is null.
    Card(
        Modifier.fillMaxWidth().clickable { onKurye(k.ad ?: "") },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = r.yuzey, contentColor = r.metin),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(Modifier.padding(10.dp, 9.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    Text(k.ad ?: "", color = r.mor, fontSize = 13.5.sp, fontWeight = FontWeight.ExtraBold,
                        maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                    if (!k.level.isNullOrBlank()) {
                        Spacer(Modifier.width(6.dp))
                        Text("Seviye ${k.level}", color = r.metin2, fontSize = 10.5.sp,
                            fontWeight = FontWeight.ExtraBold)
                    }
                }
                Text("Kurye kodu ${k.kurye_kodu} · ${k.siparis} sipariş · ${k.aktif_gun} gün",
                    color = r.metin2, fontSize = 11.sp)
            }
            if (k.gecikme_orani != null) {
                Spacer(Modifier.width(6.dp))
                Column(horizontalAlignment = Alignment.Start) {
                    Text(yYuzde(k.gecikme_orani), color = gCiz, fontSize = 16.sp,
                        fontWeight = FontWeight.ExtraBold)
                    YBadge(gYaz, gTon, gCiz, Modifier)
                }
            } else {
                Spacer(Modifier.width(6.dp))
                YBadge("Veri yok", r.yuzey2, r.metin2, Modifier)
            }
        }
        // This footer sits below the row and spans the full card width.
        Text("Sipariş verme - alma ${kartSureMetni(k)} · gecikme ${k.gecikme}",
            color = r.metin, fontSize = 10.5.sp, modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 8.dp))
    }
}

/**
 * A non-null dtsMetni is used as it is. Otherwise each present duration adds a part, joined with "
 * · ". When both are null the joined text is empty and the placeholder is shown.
 */
private fun kartSureMetni(k: KarneKurye): String =
    k.dtsMetni ?: listOfNotNull(k.okDk?.let { "okutma ${yKalan(it)}" }, k.tesDk?.let { "teslime çıkış ${yKalan(it)}" }).joinToString(" · ").ifBlank { "veri oluşursa gösterilir" }

/*
 * Renders a courier's vehicle screen from one live snapshot read from KuryeDurum.canli: a row of
 * three gauges with a refill-urgency badge, a refill-preparation card, a stock card for full and
 * empty items, and a timeline of today's depot visits. Every figure is derived inside this
 * composable from that snapshot. Item counts follow one rule throughout: a positive primary field
 * wins, otherwise the nullable secondary field, otherwise zero. Missing durations show as 0.0 and
 * missing times as a dash.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

// Vehicle screen: vehicle stock, refill preparation and today's depot visit cards.
@Composable
fun AracEkrani() {
    val r = Y.r
    val ctx = LocalContext.current
    val canli = KuryeDurum.canli.value
    // With no snapshot yet, only the loading placeholder is emitted and the function returns
    // before building any cards.
    val v = canli ?: run {
        YYukleniyor("Araç stoğu yükleniyor…")
        return
    }
    val inv = v.vehicle_inventory
    val visitSummary = v.depot_visits_today
    // A missing break total is treated as zero, so the break gauge shows "0 dk" in green.
    val breakMin = v.break_minutes_today ?: 0.0
    val stockItems = inv?.stock_items.orEmpty()
    val emptyItems = inv?.empty_items.orEmpty()
    // The total falls through three sources, and each must be positive to be used. For example,
    // total_empty_items 0 and total_empty_count null fall through to the item sum. Items with
    // count 2, and with count 0 but quantity 3, give 2 + 3 = 5. With no inventory at all, the
    // result is the sum over an empty list, which is 0.
    val totalEmpty = inv?.total_empty_items.takeIf { (it ?: 0) > 0 }
        ?: inv?.total_empty_count.takeIf { (it ?: 0) > 0 }
        ?: emptyItems.sumOf { if (it.count > 0) it.count else (it.quantity ?: 0) }
    // Same three-step fallback as totalEmpty, applied to the full-stock fields and stockItems.
    val totalFull = inv?.total_full_items.takeIf { (it ?: 0) > 0 }
        ?: inv?.total_full_count.takeIf { (it ?: 0) > 0 }
        ?: stockItems.sumOf { if (it.count > 0) it.count else (it.quantity ?: 0) }
    val totalDk = visitSummary?.total_dk ?: 0.0
    val prepItems = inv?.refill_prep_list.orEmpty()

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The urgency colour and label come from aciliyetRenkYazi, so the badge below stays
        // consistent with it; a null refill_urgency is passed through as is.
        val (acColor, acText) = aciliyetRenkYazi(inv?.refill_urgency, r)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            YGosterge("Araçtaki boş", "$totalEmpty", Modifier.weight(1f), "iade damacana", r.turuncu)
            YGosterge("Bugünkü dolum", "${(visitSummary?.visit_count ?: 0)} kez", Modifier.weight(1f), "toplam $totalDk dk", r.mavi)
            // The 60-minute limit is strict: exactly 60 stays green, and 60.5 turns red. The value
            // shown is truncated by toInt, so 59.9 displays as 59.
            YGosterge(
                "Bugünkü mola",
                "${breakMin.toInt()} dk",
                Modifier.weight(1f),
                if (breakMin > 60) "sınır aşıldı" else "standart sınırda",
                if (breakMin > 60) r.kirmizi else r.yesil,
            )
        }
        YRozet("● $acText", acColor)

        YKart(Modifier.fillMaxWidth()) {
            // The header badge total uses the same fallback per item as the rows below.
            // need_to_load 4 on one item plus needed 2 on another, whose need_to_load is 0, gives
            // 6.
            val needTotal = prepItems.sumOf { if (it.need_to_load > 0) it.need_to_load else (it.needed ?: 0) }
            KKartBaslik("⚡ Akıllı dolum listesi", sag = { YuklenecekRozet(needTotal, r) })
            Text("Depoya girdiğinizde araca yüklenecek ideal adetler", color = r.metin2, fontSize = 12.sp)
            // An empty preparation list is taken to mean no loading is needed, so the green "full"
            // message replaces the rows.
            if (prepItems.isEmpty()) {
                Text(
                    "Aracınız hedef stok kapasitesine göre tam dolu görünüyor.",
                    color = r.yesil,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 8.dp),
                )
            } else {
                prepItems.forEach { item ->
                    val cur = if (item.current_count > 0) item.current_count else (item.current ?: 0)
                    val target = if (item.target_max > 0) item.target_max else (item.target ?: 0)
                    val need = if (item.need_to_load > 0) item.need_to_load else (item.needed ?: 0)
                    // is_damacana is nullable; only an explicit true selects the water icon, and
                    // null counts as false.
                    val dam = item.is_damacana == true
                    KSatir(
                        ikon = if (dam) "💧" else "📦",
                        baslik = item.name,
                        alt = "Araçta $cur / hedef $target",
                        ayrac = true,
                        sag = { YukleRozet(need, r) },
                    )
                }
            }
        }

        YKart(Modifier.fillMaxWidth()) {
            KKartBaslik("Araç stoğu", "$totalFull adet")
            if (stockItems.isEmpty()) {
                Text("Canlı araç envanterinde ürün kaydı bulunamadı.", color = r.metin2, fontSize = 12.5.sp)
            } else {
                stockItems.forEachIndexed { i, item ->
                    val cnt = if (item.count > 0) item.count else (item.quantity ?: 0)
                    // An item also counts as damacana when its name contains "damacana" after
                    // lowercasing with TR. The flag changes both the icon and how AdetMetni
                    // formats the count.
                    val dam = item.is_damacana == true || item.name.lowercase(TR).contains("damacana")
                    KSatir(
                        ikon = if (dam) "💧" else "🧴",
                        baslik = item.name,
                        alt = null,
                        ayrac = i > 0,
                        sag = { AdetMetni(cnt, dam, r) },
                    )
                }
            }
            // This heading is always shown with the resolved totalEmpty, even when the empty list
            // below is blank and the total came from the summary fields.
            Text(
                "♻️ Boş damacana / cam iade · $totalEmpty adet",
                color = r.turuncu,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(top = 12.dp, bottom = 2.dp),
            )
            if (emptyItems.isEmpty()) {
                Text("Araçta kayıtlı boş damacana / cam iade stoğu bulunmuyor.", color = r.metin2, fontSize = 12.sp)
            } else {
                emptyItems.forEach { item ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
                        Text(item.name, Modifier.weight(1f), color = r.metin2, fontSize = 12.5.sp)
                        val cnt = if (item.count > 0) item.count else (item.quantity ?: 0)
                        Text("$cnt", color = r.turuncu, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }

        val visits = visitSummary?.visits.orEmpty()
        YKart(Modifier.fillMaxWidth()) {
            KKartBaslik("Bugünkü dolumlar", "${visitSummary?.visit_count ?: 0} ziyaret")
            // The empty message is shown instead of rows; the forEach below then draws nothing.
            if (visits.isEmpty()) {
                Text("Bugün henüz tamamlanan veya başlayan depo dolum ziyareti kaydı yok.", color = r.metin2, fontSize = 12.5.sp)
            }
            visits.forEachIndexed { i, vz ->
                val done = vz.tamamlandi == true
                // visits longer than 30 minutes are flagged
                val over = (vz.sure_dk ?: 0.0) > 30.0
                // Order matters: an unfinished visit stays orange even if it already exceeds 30
                // minutes. Only finished visits can turn red. For example, done with 31.0 minutes
                // gives red, done with 30.0 gives green.
                val c = when {
                    !done -> r.turuncu
                    over -> r.kirmizi
                    else -> r.yesil
                }
                Row(Modifier.fillMaxWidth().padding(top = if (i > 0) 4.dp else 2.dp)) {
                    Column(Modifier.width(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(Modifier.padding(top = 4.dp).size(11.dp).clip(CircleShape).background(c))
                        // The connector line is drawn under every dot except the last, so three
                        // visits produce two connectors and a single visit produces none.
                        if (i < visits.size - 1) Box(Modifier.width(2.dp).height(52.dp).background(r.morYumusak))
                    }
                    Column(Modifier.weight(1f).padding(start = 9.dp, bottom = 6.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("${vz.ziyaret_no}. dolum ziyareti", Modifier.weight(1f), color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.ExtraBold)
                            // The badge shows the raw sure_dk value, and null is printed as 0.0.
                            YRozet("${vz.sure_dk ?: 0.0} dk · ${if (done) "Tamamlandı" else "Devam ediyor"}", c)
                        }
                        // Each missing timestamp is replaced by an em dash, so a visit that is
                        // still running shows a dash for its exit time.
                        Text(
                            "${vz.gidis_saat ?: "—"} Gidiş (4100) → ${vz.varis_saat ?: "—"} Varış (4200) → ${vz.bitis_saat ?: "—"} Çıkış",
                            color = r.metin, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(top = 3.dp),
                        )
                        // dk repeats the sure_dk fallback so the total in this line matches the
                        // badge above. The colour reuses over, so the line turns red for any visit
                        // over 30 minutes, unfinished ones included.
                        val dk = vz.sure_dk ?: 0.0
                        Text(
                            "${vz.gidis_dk ?: 0.0} dk yol · ${vz.depo_dk ?: 0.0} dk depoda · toplam $dk dk",
                            color = if (over) r.kirmizi else r.metin2,
                            fontSize = 11.5.sp,
                        )
                    }
                }
            }
        }

        Text(
            "Her 20 saniyede kendiliğinden yenilenir",
            modifier = Modifier.fillMaxWidth(),
            color = r.metin2,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
    }
}

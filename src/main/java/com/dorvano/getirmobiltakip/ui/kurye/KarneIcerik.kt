/*
 * Draws the courier scorecard tab and the ranking lists from data the caller has already fetched.
 * KarneEkrani passes either a ScorecardResponse, which may be null, or a list of Siralama rows
 * mapped from daily or period ranking items. Each composable fills the space with one LazyColumn
 * and returns early with a plain message when there is nothing to show, so no empty list is laid
 * out. KarneIcerik stacks a header card, a grid of summary tiles, an hourly bar chart and a delay
 * section. fmtSure turns the delay cards' second counts into minutes and seconds.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.ScorecardResponse
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge

/**
 * Lists ranking rows in the order they are given. The rank shown comes from list position, not
 * from any field of Siralama, so the caller's order decides the numbering. Each row shows a name
 * and its package count, and the current courier's row is tinted yellow.
 */
@Composable
internal fun SiralamaListesi(liste: List<Siralama>, benimAd: String) {
    val r = Y.r
    // An empty list shows a message and returns before the LazyColumn, so no empty scrolling area
    // is laid out.
    if (liste.isEmpty()) {
        Text("Sıralama verisi yok", color = r.metin2, modifier = Modifier.padding(24.dp))
        return
    }
    // The top padding is zero. In KarneEkrani this list sits right under the filter row and the
    // optional progress bar.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        // The index comes from indexOf rather than from items itself, so the number is the
        // position of the first element equal to s. For example, the third of three distinct rows
        // shows as 3.
        items(liste) { s ->
            val i = liste.indexOf(s)
            // The row counts as the current courier when the name matches benimAd in any letter
            // case, or when the data already names the row "SEN". Either way the name is then
            // shown as "SEN".
            val ben = s.ad.equals(benimAd, ignoreCase = true) || s.ad.uppercase() == "SEN"
            // The courier's own row gets a yellow fill at 15% alpha instead of the usual surface.
            // The border colour is r.cizgi in both cases, so only the fill and the text mark that
            // row.
            Row(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (ben) r.sari.copy(alpha = 0.15f) else r.yuzey)
                    .border(1.dp, if (ben) r.cizgi else r.cizgi, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // Index 0 renders as "1. " followed by the upper-cased name, or as "1. SEN" for
                // the courier's own row, which also switches to yellow and the heaviest font
                // weight.
                Text(
                    "${i + 1}. ${if (ben) "SEN" else s.ad.uppercase()}",
                    color = if (ben) r.sari else r.metin2,
                    fontSize = 13.sp,
                    fontWeight = if (ben) FontWeight.Black else FontWeight.SemiBold
                )
                // paket is printed as it is, so 12 gives "12 Sipariş". This text is always Black
                // weight, and only its colour follows ben.
                Text(
                    "${s.paket} Sipariş",
                    color = if (ben) r.sari else r.metin2,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Black
                )
            }
        }
    }
}

// ── KARNE ────────────────────────────────────────────────────────────────────

@Composable
internal fun KarneIcerik(yanit: ScorecardResponse?) {
    val r = Y.r
    // sc is null whenever yanit is null, so the check below covers both cases in one condition.
    val sc = yanit?.scorecard
    // The card needs both the response and its scorecard. If either is null, only the message is
    // shown.
    if (yanit == null || sc == null) {
        Text("Karne verisi bulunamadı", color = r.metin2, modifier = Modifier.padding(24.dp))
        return
    }
    // The delay summary is read once here for the road count. The address count below reads
    // yanit.delay_summary directly, which is the same object.
    val gecikmeSayim = yanit.delay_summary
    // The delay summary counts take precedence over the scorecard counts, and 0 is used when both
    // are missing. For example, with no delay_summary and long_road_count = 3, this shows 3.
    val yolIhlal  = gecikmeSayim?.yolda_ihlal     ?: sc.long_road_count  ?: 0
    // This follows the same precedence as the road count: adreste_ihlal, then long_depot_count,
    // then 0. Because ?: skips only null, adreste_ihlal = 0 stays 0 even when long_depot_count is
    // 5.
    val kapiIhlal = yanit.delay_summary?.adreste_ihlal ?: sc.long_depot_count ?: 0
    // A null hourly list becomes empty, which drops the whole hourly chart item below.
    val saatlik = sc.hourly_list ?: emptyList()
    // A null delay list becomes empty, so the delay header shows the "none" text and the green
    // note replaces the cards.
    val gecikmeler = yanit.delays ?: emptyList()

    // Items appear in a fixed order: header card, summary grid, the hourly chart when there is
    // hourly data, the delay header, then either the green note or one card per delay.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Başlık
        item {
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(r.yuzey)
                    .border(1.dp, r.cizgi, RoundedCornerShape(15.dp))
                    .padding(16.dp)
            ) {
                Text("HAFTALIK DEĞERLENDİRME KARNESİ",
                    color = r.sari, fontSize = 9.sp, fontWeight = FontWeight.Black, letterSpacing = 2.sp)
                // A missing brand falls back to the literal "MARKA", and a missing courier name
                // falls back to an empty string.
                Text(sc.brand_name ?: "MARKA",
                    color = r.metin, fontSize = 25.sp, fontWeight = FontWeight.Black)
                Text(sc.name ?: "",
                    color = r.metin, fontSize = 20.sp, fontWeight = FontWeight.Black)
            }
        }

        // Özet izgara
        item {
            // There are two rows of three tiles. Each tile has weight 1f, so the three tiles share
            // a row's width equally.
            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                    // successful_orders wins over total_orders. If both are null, the tile shows
                    // 0.
                    YGosterge("Teslimat",    "${sc.successful_orders ?: sc.total_orders ?: 0}", Modifier.weight(1f))
                    // Both violation tiles use the counts resolved above and are drawn in red with
                    // the "üzeri" caption.
                    YGosterge("Uzun Süre",   "$yolIhlal",  Modifier.weight(1f), alt = "üzeri",  renk = r.kirmizi)
                    YGosterge("Bölge Arızası","$kapiIhlal", Modifier.weight(1f), alt = "üzeri",  renk = r.kirmizi)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                    // The percent sign goes before the number, so zaman_puani = 85 renders as
                    // "%85".
                    YGosterge("Zaman N.",     "%${sc.zaman_puani ?: 0}",  Modifier.weight(1f), renk = r.sari)
                    YGosterge("Teslimat N.",  "%${sc.teslimat_puani ?: 0}", Modifier.weight(1f))
                    // score is shown without a percent sign, unlike the two rates to its left. A
                    // null score shows 0.
                    YGosterge("Puan",         "${sc.score ?: 0}",   Modifier.weight(1f), renk = r.yesil)
                }
            }
        }

        // Saatlere göre siparişler
        if (saatlik.isNotEmpty()) {
            item {
                // On a tie, maxByOrNull returns the first busiest hour in list order.
                val en = saatlik.maxByOrNull { it.count }
                Column(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(r.yuzey)
                        .border(1.dp, r.cizgi, RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Text("SAATLERE GÖRE SİPARİŞLER", color = r.metin2, fontSize = 10.sp, fontWeight = FontWeight.Black)
                        Column(horizontalAlignment = Alignment.End) {
                            Text("${en?.hour ?: "--"} saati",
                                color = r.sari, fontSize = 16.sp, fontWeight = FontWeight.Black)
                            Text("en çok sipariş • ${en?.count ?: 0} sipariş",
                                color = r.metin2, fontSize = 8.sp, fontWeight = FontWeight.Black)
                        }
                    }
                    // There is one bar per hour, in the order the list arrives, because no sorting
                    // is done here.
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        saatlik.forEach { row ->
                            val maks = saatlik.maxOfOrNull { it.count } ?: 1
                            // When every count is 0, maks is 0 and each bar gets 0 instead of a
                            // division by zero.
                            val oran = if (maks > 0) (row.count).toFloat() / maks else 0f
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(7.dp),
                                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                            ) {
                                // The fixed 28 dp label width lines up the left edge of every bar,
                                // whatever the hour text is.
                                Text(row.hour, color = r.metin2, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                                    modifier = Modifier.width(28.dp))
                                // The outer box is the full-width track, and the inner box fills
                                // the fraction oran of it. A bar is yellow when its hour equals
                                // the busiest hour and green otherwise, so every row sharing that
                                // hour string is highlighted.
                                Box(
                                    Modifier.weight(1f).height(10.dp)
                                        .clip(RoundedCornerShape(50)).background(r.yuzey),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // oran always lies between 0 and 1, so fillMaxWidth receives a
                                    // valid fraction.
                                    Box(
                                        Modifier.fillMaxWidth(oran).fillMaxHeight()
                                            .clip(RoundedCornerShape(50))
                                            .background(if (row.hour == en?.hour) r.sari else r.yesil)
                                    )
                                }
                                // The raw count is repeated at the right end of the bar.
                                Text("${row.count}", color = r.metin2, fontSize = 10.sp, fontWeight = FontWeight.Black)
                            }
                        }
                    }
                }
            }
        }

        // Gecikme uyarısı
        item {
            // This header is always emitted. Its text switches between a record count and a "none"
            // message.
            Text(
                if (gecikmeler.isNotEmpty())
                    "GECİKME UYARISI (${gecikmeler.size} kayıt — kırmızı kart)"
                else "GECİKME UYARISI YOK",
                color = Y.r.kirmizi, fontSize = 10.sp, fontWeight = FontWeight.Black, letterSpacing = 1.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // With no delays, a single green note replaces the delay cards.
        if (gecikmeler.isEmpty()) {
            item {
                Text("Seçilen haftada raporlanacak gecikme kaydı yok.",
                    color = r.yesil, fontSize = 11.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(12.dp))
            }
        } else {
            // Each delay record gets one card. warning_type must equal "danger" exactly for the
            // red styling, and any other value or null gives the plain surface and line border.
            items(gecikmeler) { g ->
                val kirmizi = g.warning_type == "danger"
                // When total_seconds is over 150, the title is always the generic "Gecikme".
                // Otherwise problem_part1 is used, falling back to "Gecikme". For example, 151 s
                // gives "Gecikme" even when problem_part1 is set; that text still appears below.
                val baslik = if ((g.total_seconds ?: 0) > 150) "Gecikme" else g.problem_part1 ?: "Gecikme"
                Column(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(13.dp))
                        .background(if (kirmizi) r.kirmizi.copy(alpha = 0.15f) else r.yuzey)
                        .border(1.dp, if (kirmizi) r.kirmizi else r.cizgi, RoundedCornerShape(13.dp))
                        .padding(start = 12.dp, end = 12.dp, top = 11.dp, bottom = 13.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        ) {
                            // These two icons are drawn in the same colours on every card,
                            // whatever the warning type.
                            Text("▣",  color = r.yesil,  fontSize = 9.sp)
                            Text("❓", color = r.kirmizi, fontSize = 9.sp)
                            Text("GECİKME BİLGİSİ",
                                color = if (kirmizi) r.sari else r.metin2,
                                fontSize = 10.sp, fontWeight = FontWeight.Black)
                        }
                    }
                    // Packing time is on the left and total time on the right, each formatted by
                    // fmtSure. For example, p1_seconds = 95 shows "1 dk 35 sn".
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(0.dp)) {
                            Text("PAKETLEME SÜRESİ", color = r.metin2, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                            // A missing duration is passed as 0 seconds rather than skipping the
                            // value.
                            Text(fmtSure(g.p1_seconds ?: 0), color = r.mor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        }
                        // An empty 1 dp wide column serves as a vertical divider between the two
                        // durations.
                        Column(Modifier.width(1.dp).height(30.dp).background(r.cizgi)) {}
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(0.dp)) {
                            Text("TOPLAM SÜRE", color = r.metin2, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                            // The total switches to yellow on danger cards, while the packing time
                            // stays purple.
                            Text(fmtSure(g.total_seconds ?: 0),
                                color = if (kirmizi) r.sari else r.mor,
                                fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                    // baslik is always shown in yellow. Its rule above decides when problem_part1
                    // replaces the generic word.
                    Text(baslik, color = r.sari, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    // problem_part2 is appended on a new line only when problem_part1 is present.
                    // A part2 on its own is never shown.
                    if (g.problem_part1 != null) {
                        Text((g.problem_part1 ?: "") + (g.problem_part2?.let { "\n$it" } ?: ""),
                            color = r.metin, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                    // A bordered strip holds the branch-ready time and the courier-connected time,
                    // split by a 1 dp divider.
                    Row(Modifier.fillMaxWidth().border(1.dp, r.cizgi, RoundedCornerShape(12.dp))) {
                        Column(Modifier.weight(1f).padding(10.dp), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                            Text("🕐 ŞUBE HAZIR", color = r.metin2, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                            // A missing time renders as an empty string, so the label still
                            // appears with nothing under it.
                            Text(g.ready_time ?: "", color = r.sari, fontSize = 11.sp, fontWeight = FontWeight.Black)
                        }
                        Column(Modifier.width(1.dp).height(32.dp).background(r.cizgi)) {}
                        Column(Modifier.weight(1f).padding(10.dp), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                            Text("🕐 KURYE BAĞLANDI", color = r.metin2, fontSize = 8.sp, fontWeight = FontWeight.Bold)
                            // connected_time falls back to an empty string just as ready_time
                            // does, so its label still appears.
                            Text(g.connected_time ?: "", color = r.sari, fontSize = 11.sp, fontWeight = FontWeight.Black)
                        }
                    }
                }
            }
        }
    }
}

/** Saniye cinsinden süre: 150 → "2 dk 30 sn". */
private fun fmtSure(sn: Int): String = "${sn / 60} dk ${sn % 60} sn"

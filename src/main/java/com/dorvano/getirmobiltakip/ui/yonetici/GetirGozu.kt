/*
 * Renders a report screen that fetches one response for a chosen span of 1, 7 or 30 days and shows
 * it in five tabs: remote deliveries, speed against the estimate, kept promises, aggregation level
 * and active couriers. The fetch runs in a LaunchedEffect keyed on the day span and a refresh
 * counter, and it writes the result into either `data` or `err`. The tab index is not a key, so
 * switching tabs only redraws the response already held. Rows are drawn by `Satir`, and the three
 * colour helpers at the bottom map ratios and levels to palette colours.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import java.time.LocalDate
import java.util.Locale

/**
 * Formats an hour as two digits plus ":00", so 9 becomes "09:00"; a null hour prints as "00:00".
 * It uses the default locale.
 */
private fun formatHour(h: Int?) = String.format("%02d:00", h ?: 0)

/**
 * Screen entry point. `onGeri` handles both the header back button and the system back gesture,
 * and `onSiparis` receives an order id when a delivery or late-order card is tapped.
 */
@Composable
fun GetirGozuEkrani(onGeri: () -> Unit, onSiparis: (String) -> Unit) {
    val r = Y.r
    val context   = androidx.compose.ui.platform.LocalContext.current
    // The token is read once per composition and kept; when no token is stored, the request gets
    // an empty string.
    val token     = remember { SessionManager.getToken(context) ?: "" }
    BackHandler(onBack = onGeri)
    // The state holder is kept in its own variable because the request below is given the holder
    // itself, not the current Int that `days` reads.
    val daysS = remember { mutableStateOf(7) }
    var days by daysS
    // Index of the selected tab, 0 to 4. It is not a key of the effect, so changing it never
    // triggers a new fetch.
    var mod by remember { mutableStateOf(0) }
    var data by remember { mutableStateOf<GgYanit?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    // Incrementing this re-runs the effect even when `days` is unchanged; both the "Yenile" button
    // and the error retry use it.
    var refreshKey by remember { mutableStateOf(0) }
    LaunchedEffect(days, refreshKey) {
        // Clearing both values makes the content column show the loading indicator until the new
        // response arrives.
        data = null; err = null
        val bugun = LocalDate.now()
        val (yanit, e) = yIstek(GunSayisiIstegi(token, bugun, daysS))
        // Only `success == true` counts as a result, so a null flag is treated as failure. The
        // error text falls back from the call's error, to the response message, to a fixed string.
        if (yanit?.success == true) data = yanit else err = e ?: yanit?.message ?: "Veri alınamadı"
    }
    Column(
        modifier = Modifier.fillMaxSize().background(r.zemin),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        YGeriBaslik("Getir gözüyle", onGeri = onGeri,
            sag = { TextButton(onClick = { refreshKey++ }) { Text("Yenile") } })
        // Kaydırmalı şerit.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each chip pairs a day count with its label. Selecting one sets `days`, which
            // restarts the effect.
            for ((d, lb) in listOf(1 to "Bugün", 7 to "7 gün", 30 to "30 gün")) {
                FilterChip(selected = days == d, onClick = { days = d },
                    label = { Text(lb) })
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The chip's position in this list is the tab index that the `when (mod)` below
            // switches on.
            listOf("\uD83D\uDCCD Teslim", "\u23F1\uFE0F Tahmin", "\uD83D\uDD52 Söz",
                "\uD83D\uDD25 Agresyon", "\uD83D\uDC65 Kurye").forEachIndexed { i, lb ->
                FilterChip(selected = mod == i, onClick = { mod = i },
                    label = { Text(lb) })
            }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val rr = data
            if (rr == null) {
                // `err` is a delegated var, so it cannot be smart-cast and needs `!!`. Retrying
                // bumps `refreshKey`.
                if (err != null) YHata(err!!) { refreshKey++ } else YYukleniyor()
                // Nothing after the status is drawn until a successful response exists.
                return@Column
            }
            // The "history still processing" suffix appears only when `doldurma_bitti` is exactly
            // false; a null `durum` or null flag shows nothing.
            Text(
                rr.bas + " – " + rr.bit + " · " + (rr.siparis ?: 0) + " sipariş" +
                    (if (rr.durum?.doldurma_bitti == false) " · geçmiş işleniyor" else ""),
                color = r.metin2, fontSize = 11.5.sp,
            )
            // Sekmeler: 0 teslim, 1 tahmin, 2 söz, 3 agresyon, diğerleri aktif kurye
            when (mod) {
                0 -> {
                    // Every section falls back to an empty default object, so a response without
                    // this block still renders with zero counts.
                    val d = rr.teslim ?: GgTeslim()
                    // ── Konum – teslim ──────────────────────────────────────
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top) {
                        // The remote count is coloured red when it is above zero and green
                        // otherwise.
                        YGosterge("Uzak teslim (150 m+)", (d.uzak ?: 0).toString(),
                            modifier = Modifier.weight(1f),
                            alt = "%" + dk(d.oran) + " · " + (d.n ?: 0) + " teslim",
                            renk = if ((d.uzak ?: 0) > 0) r.kirmizi else r.yesil)
                        // Passing null as the colour here leaves the zero case uncoloured by this
                        // call.
                        YGosterge("500 m+", (d.cok_uzak ?: 0).toString(),
                            modifier = Modifier.weight(1f), alt = "adreste değil gibi",
                            renk = if ((d.cok_uzak ?: 0) > 0) r.kirmizi else null)
                    }
                    Text(d.dagilim?.joinToString("  ·  ") { it.ad + ": " + it.n } ?: "",
                        color = r.metin2, fontSize = 12.sp)
                    Text("Getir 'teslim ettim'e basılan konumu kaydediyor. Kuryede "
                         + "tekrar ediyorsa erken basma; aynı müşteride hep uzaksa "
                         + "adres pini yanlış.",
                        color = r.metin2, fontSize = 11.5.sp)
                    YBolum("Kurye bazında")
                    d.kuryeler?.forEach { kr ->
                        val tail = if ((kr.en_uzak ?: 0) > 0) " · en " + kr.en_uzak + " m" else ""
                        Satir(kr.kurye ?: "-", kr.uzak.toString() + "/" + kr.n + " · %" + dk(kr.oran) + tail,
                            if ((kr.uzak ?: 0) > 0) r.kirmizi else r.metin)
                    }
                    YBolum("Uzak teslimler", (d.liste?.size ?: 0).toString())
                    // The header shows the full list size, but at most 80 cards are drawn.
                    for (u in (d.liste ?: listOf()).take(80)) {
                        // A distance of 500 m or more is red, and anything shorter is orange,
                        // matching the "500 m+" gauge above.
                        val renk = if ((u.teslim_m ?: 0) >= 500) r.kirmizi else r.turuncu
                        YKart(vurgu = renk,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { u.order_id?.let(onSiparis) }) {
                            Text(u.kurye + " · " + u.saat, color = r.metin, fontSize = 13.sp,
                                fontWeight = FontWeight.Bold)
                            val ulasti = if (u.ulasti_m == null) "—" else u.ulasti_m.toString() + " m"
                            Text("Teslim → adres " + u.teslim_m + " m · "
                                + "'Ulaştım' → adres " + ulasti,
                                color = r.metin2, fontSize = 12.sp)
                            Text(u.musteri ?: "", color = r.metin2,
                                fontSize = 12.sp)
                        }
                    }
                }
                1 -> {
                    val d = rr.tahmin ?: GgTahmin()
                    // The text under the gauge turns the ratio into a percentage. For example,
                    // 1.15 gives (1.15 − 1) × 100 = 15, labelled slower, and 0.92 gives (1 − 0.92)
                    // × 100 = 8, labelled faster. Exactly 1 takes the "faster" branch with 0.
                    YGosterge("Ekip: gerçek ÷ Getir tahmini",
                        dk(d.ekip_oran, 2),
                        modifier = Modifier.fillMaxWidth(),
                        alt = if (d.ekip_oran == null) "" else
                            if (d.ekip_oran > 1) "tahminden %" + dk((d.ekip_oran - 1) * 100, 0) + " yavaş · " + d.n + " sipariş"
                            else "tahminden %" + dk((1 - d.ekip_oran) * 100, 0) + " hızlı · " + d.n + " sipariş",
                        renk = hizRenk(r, d.ekip_oran))
                    Text("Oran 1,00 altı = Getir'in mesafe ve yoğunluğa göre "
                         + "beklediğinden hızlı. Uzak bölgeye giden kurye cezalanmaz.",
                        color = r.metin2, fontSize = 11.5.sp)
                    YBolum("Kurye sıralaması (adil)")
                    // The rank number is just the position in the list as received; no sorting is
                    // done here.
                    for ((i, kr) in (d.kuryeler ?: listOf()).withIndex()) {
                        Satir("${i + 1}. ${kr.kurye}",
                            dk(kr.oran, 2) + " · " + dk(kr.gercek_dk, 0) +
                            "/" + dk(kr.tahmin_dk, 0) + " dk · " + kr.n + " sip.",
                            hizRenk(r, kr.oran))
                    }
                }
                2 -> {
                    val d = rr.soz ?: GgSoz()
                    // ── Söze uyma ──────────────────────────────────
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top) {
                        YGosterge("Söze uyma",
                            if (d.oran == null) "—" else "%" + dk(d.oran),
                            modifier = Modifier.weight(1f),
                            alt = (d.uydu ?: 0).toString() + " / " + (d.n ?: 0),
                            renk = oranRenk(r, d.oran))
                        // The late count is derived as n − uydu, so n = 50 and uydu = 42 shows 8.
                        YGosterge("Geç kalınan",
                            ((d.n ?: 0) - (d.uydu ?: 0)).toString(),
                            modifier = Modifier.weight(1f),
                            alt = if (d.ort_gec_dk == null) "" else
                                "ort. " + dk(d.ort_gec_dk) + " dk geç",
                            renk = r.kirmizi)
                    }
                    Text("Müşteriye uygulamada en son gösterilen saat "
                         + "aralığı ile teslim karşılaştırılır. Açık sipariş"
                         + "te bitişe 5 dk kala bildirim gelir.",
                        color = r.metin2, fontSize = 11.5.sp)

                    // The "open now" section is skipped entirely when the list is null or empty.
                    if (!d.canli.isNullOrEmpty()) {
                        YBolum("Şu an açık", d.canli!!.size.toString())
                        for (c in d.canli!!) {
                            val kalan = c.kalan_dk
                            // A blank or missing promise text is shown as "okunuyor".
                            val alt = c.soz?.takeIf { it.isNotBlank() } ?: "okunuyor"
                            val baslik = c.musteri + " · " +
                                (c.kurye ?: "atanmadı")
                            // A negative remaining time is shown as elapsed, so −3 prints via
                            // dk(3, 0) with "dk geçti".
                            val zaman = if (kalan == null) "—" else
                                if (kalan < 0) dk(-kalan, 0) + " dk geçti"
                                else dk(kalan, 0) + " dk kaldı"
                            // Colours: unknown remaining time is muted, overdue is red, under 5
                            // minutes is orange and anything else is green. For example, kalan = 4
                            // is orange and kalan = 5 is green.
                            Satir(baslik, alt + " · " + zaman,
                                when {
                                    kalan == null -> r.metin2
                                    kalan < 0    -> r.kirmizi
                                    kalan < 5    -> r.turuncu
                                    else         -> r.yesil
                                })
                        }
                    }

                    YBolum("Kurye (en kötü üstte)")
                    d.kuryeler?.forEach { kr ->
                        Satir(kr.kurye ?: "-",
                            "%" + dk(kr.oran) +
                            " · " + kr.uydu + "/" + kr.n +
                            (if (kr.ort_gec_dk == null) "" else " · ort " + dk(kr.ort_gec_dk) + " dk geç"),
                            oranRenk(r, kr.oran))
                    }
                    YBolum("Saat")
                    d.saatler?.forEach { s ->
                        Satir(formatHour(s.saat),
                            "%" + dk(s.oran) + " · " + s.uydu +
                            "/" + s.n, oranRenk(r, s.oran))
                    }
                    YBolum("En çok aşılanlar")
                    // Only the first 40 exceeded orders are drawn, in the order received.
                    for (g in (d.gecenler ?: listOf()).take(40)) {
                        YKart(vurgu = r.kirmizi, modifier = Modifier.fillMaxWidth(),
                              onClick = { g.order_id?.let(onSiparis) }) {
                            Text(g.kurye + " · " + g.teslim + " · +" +
                                 dk(g.gec_dk) + " dk", color = r.metin,
                                 fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            Text("Söz: " + g.soz + " · " + g.musteri,
                                 color = r.metin2, fontSize = 12.sp)
                        }
                    }
                }
                3 -> {
                    val d = rr.agresyon ?: GgAgresyon()
                    // `ort` is passed to dk with 2 as its second argument. The subtitle states the
                    // 1–5 scale.
                    YGosterge("Ortalama agresyon", dk(d.ort, 2),
                        modifier = Modifier.fillMaxWidth(),
                        alt = "1 rahat – 5 en sıkışık · " + (d.n ?: 0) + " sipariş")
                    YBolum("Seviyeye göre")
                    d.seviyeler?.forEach { z ->
                        Satir("Seviye " + z.seviye,
                            (z.n.toString()) + " sip · " + dk(z.sure_dk) +
                            " dk · söz %" + dk(z.soz_oran) + " · " +
                            dk(z.aktif_kurye, 0) + " kurye",
                            agrRenk(z.seviye?.toDouble()))
                    }
                    YBolum("Saat saat")
                    // Each hour row lists the count for levels 1 to 5, looked up by string keys
                    // "1" to "5". A missing key prints 0, so {"1":3,"4":2} shows "3/0/0/2/0".
                    d.saatler?.forEach { z ->
                        Satir(formatHour(z.saat),
                            "ort " + dk(z.ort, 2) + " · " + z.n + " sip · " +
                            dk(z.sure_dk) + " dk · " +
                            ((1..5).joinToString("/") { i -> (z.dagilim ?: mapOf())[i.toString()]?.toString() ?: "0" }),
                            agrRenk(z.ort))
                    }
                }
                else -> {
                    val d = rr.aktif ?: GgAktif()
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top) {
                        YGosterge("Getir planın altında",
                            (d.eksik_saat ?: 0).toString(), modifier = Modifier.weight(1f),
                            alt = "saat (1+ eksik)",
                            renk = if ((d.eksik_saat ?: 0) > 0) r.kirmizi else r.yesil)
                        YGosterge("Planın üstünde",
                            (d.fazla_saat ?: 0).toString(), modifier = Modifier.weight(1f),
                            alt = "saat (1+ fazla)")
                    }
                    Text("Getir'in atama anında aktif saydığı kurye (medyan) ↔ "
                         + "vardiya planı ↔ GPS. Planda olup Getir'de görünmeyen: "
                         + "sistemde değil, mola ya da dolumda.",
                        color = r.metin2, fontSize = 11.5.sp)
                    // Only the last 150 rows are kept, and they are drawn in reverse, so the final
                    // row of the list comes first.
                    for (a in (d.satirlar ?: listOf()).takeLast(150).reversed()) {
                        val fark = a.fark
                        // The date label drops the first five characters of `gun` before the
                        // formatted hour.
                        Satir(a.gun?.substring(5) + " " + formatHour(a.saat),
                            "Getir " + dk(a.getir, 0) +
                            " · plan " + (a.plan ?: "—") +
                            " · GPS " + dk(a.gps, 0) +
                            " · " + (if (fark == null) "—"
                                     else (if (fark > 0) "+" else "") + dk(fark, 0)),
                            when {
                                fark == null -> r.metin2
                                fark <= -1   -> r.kirmizi
                                fark >= 1    -> r.turuncu
                                else         -> r.yesil
                            })
                    }
                }
            }
        }
    }
}

/**
 * One label–value line. The left text takes the remaining width and is cut to a single line with
 * an ellipsis, so long names never push the bold, coloured value off the row.
 */
@Composable
private fun Satir(sol: String, sag: String, renk: androidx.compose.ui.graphics.Color) {
    val r = Y.r
    Row(
        Modifier.fillMaxWidth().padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(sol, modifier = Modifier.weight(1f), color = r.metin, fontSize = 13.sp,
             maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
        Text(sag, color = renk, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Expects a percentage scale: 85 and above is green, 70 to below 85 is orange and lower is red;
 * null is muted. For example, 78 gives orange.
 */
private fun oranRenk(r: YRenkler, x: Double?): Color = when {
    x == null -> r.metin2;  x >= 85 -> r.yesil;  x >= 70 -> r.turuncu
    else -> r.kirmizi
}
/**
 * Reads the palette itself instead of taking it as a parameter, which is why it is composable. An
 * average of 4.5 or more is red, 3.5 or more orange, 2.5 or more purple and lower green.
 */
@Composable private fun agrRenk(x: Double?): Color = with (Y.r) { when {
    x == null -> metin2; x >= 4.5 -> kirmizi; x >= 3.5 -> turuncu; x >= 2.5 -> mor
    else -> yesil
} }
/**
 * The speed ratio is actual over estimate: above 1.1 is red, above 1.0 up to 1.1 is orange and 1.0
 * or below is green. For example, 1.05 gives orange.
 */
private fun hizRenk(r: YRenkler, h: Double?): Color = when {
    h == null -> r.metin2; h > 1.1 -> r.kirmizi; h > 1.0 -> r.turuncu; else -> r.yesil
}

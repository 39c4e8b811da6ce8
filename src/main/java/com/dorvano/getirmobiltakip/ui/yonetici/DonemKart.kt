package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card for one period: header, averages, merdiven rows, kriter rows and senaryo rows.
@Composable
internal fun DonemKart(donem: YolDonem?) {
    val r = Y.r
    // A null period or a gun of zero or less shows only the placeholder text and returns early, so
    // the card below is never built; the other fields of donem are read only once gun is positive.
    if (donem == null || donem.gun <= 0) {
        Text("Bu dönem için veri yok.", modifier = Modifier.padding(8.dp), color = r.metin2, fontSize = 12.sp)
        return
    }
    YKart(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
        // The header joins name, start–end range and day count, with resmi_gun in parentheses
        // after the total.
        Text(
            "${donem.ad} · ${tg(donem.bas)}–${tg(donem.bit)} · " +
                "${donem.gun} gün (${donem.resmi_gun} resmi)",
            color = r.metin2, fontSize = 11.sp,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(dk(donem.ort_dys, 2), color = r.metin, fontSize = 26.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.width(8.dp))
            // When harf is null the text is empty, but the clipped background from harfRenk(null)
            // is still drawn, so the badge shape appears without a letter.
            Text(
                donem.harf ?: "",
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
                    .background(harfRenk(donem.harf)).padding(horizontal = 10.dp, vertical = 2.dp),
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Black,
            )
            Spacer(Modifier.width(8.dp))
            // A null a_plus_fark counts as 0.0, so a null, zero or negative gap shows the check
            // mark; only a positive gap shows the minus text, e.g. 0.3 gives "A+ için −" followed
            // by dk(0.3, 2).
            Text(
                if ((donem.a_plus_fark ?: 0.0) > 0.0)
                    "A+ için −${dk(donem.a_plus_fark, 2)}" else "A+ ✓",
                color = r.metin2, fontSize = 12.sp,
            )
        }
        Text(
            "Ort. süre ${dk(donem.ort_sure, 1)} dk · SAS ${dk(donem.ort_sas, 2)} · " +
                "plan %${dk(donem.ort_plan_uyum, 1)}",
            color = r.metin2, fontSize = 11.5.sp,
        )

        // Merdiven: başlık merdiven_a_plus'a göre değişir.
        val merdiven = donem.merdiven ?: emptyList()
        // A null merdiven is treated as empty, and an empty list skips both the heading and the
        // rows.
        if (merdiven.isNotEmpty()) {
            Text(
                if (donem.merdiven_a_plus) "A+'ya giden yol" else "En çok kazandıran düzeltmeler",
                modifier = Modifier.padding(top = 8.dp), color = r.metin,
                fontSize = 13.sp, fontWeight = FontWeight.Bold,
            )
            // Rows keep the list order and are numbered from 1 through idx + 1; weight(1f) gives
            // the name the leftover width, which pushes the gain text to the right edge.
            merdiven.forEachIndexed { idx, m ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("${idx + 1}. ${m.ad}", modifier = Modifier.weight(1f),
                        color = r.metin, fontSize = 12.5.sp)
                    Text(
                        "${kz(m.kazanc)} → ${dk(m.yeni_ort, 1)} ${m.yeni_harf}",
                        color = r.yesil, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        // Unlike the merdiven and senaryo sections, this heading is drawn even when kriterler is
        // null or empty, which leaves a heading with no rows under it.
        Text(
            "Kriter kayıpları (günlük ort.)",
            modifier = Modifier.padding(top = 8.dp), color = r.metin,
            fontSize = 13.sp, fontWeight = FontWeight.Bold,
        )
        val kriterler = donem.kriterler ?: emptyList()
        kriterler.forEach { k ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(k.ad ?: "", color = r.metin, fontSize = 12.5.sp)
                    Text("ort ${dk(k.ort_puan, 1)} · ${k.eksik_gun} gün eksik",
                        color = r.metin2, fontSize = 10.5.sp)
                }
                // The colour comes from the average loss, with null read as 0.0: 1.0 or more gives
                // kirmizi, above 0.05 and below 1.0 gives turuncu, and 0.05 or less gives yesil;
                // e.g. 0.5 gives turuncu and 1.2 gives kirmizi.
                val kk = k.ort_kayip ?: 0.0
                val onem = when {
                    kk >= 1.0 -> r.kirmizi
                    kk > 0.05 -> r.turuncu
                    else -> r.yesil
                }
                // Losses of 0.005 or less print as a plain "0"; e.g. 0.004 shows "0" in yesil,
                // while 0.02 shows a minus-prefixed value that is still yesil because it does not
                // exceed 0.05.
                Text(if (kk > 0.005) "−${dk(kk, 2)}" else "0",
                    color = onem, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }

        val senaryolar = donem.senaryolar ?: emptyList()
        // As with merdiven, a null or empty list skips the whole section, heading included.
        if (senaryolar.isNotEmpty()) {
            Text(
                "Şöyle olsaydı",
                modifier = Modifier.padding(top = 8.dp), color = r.metin,
                fontSize = 13.sp, fontWeight = FontWeight.Bold,
            )
            senaryolar.forEach { s ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(s.ad ?: "", modifier = Modifier.weight(1f),
                        color = r.metin, fontSize = 12.5.sp)
                    // Same gain, new average and letter layout as the merdiven rows, but in
                    // SemiBold instead of Bold.
                    Text(
                        "${kz(s.kazanc)} → ${dk(s.yeni_ort, 1)} ${s.yeni_harf}",
                        color = r.yesil, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Replaces the held YolYanit, and null is accepted; any composable that reads state.value
 * recomposes after this write.
 */
private fun setDysYanit(state: MutableState<YolYanit?>, v: YolYanit?) {
    state.value = v
}

/**
 * Overwrites the held text with v; readers of this state recompose with the new string.
 */
private fun setDysText(state: MutableState<String>, v: String) {
    state.value = v
}

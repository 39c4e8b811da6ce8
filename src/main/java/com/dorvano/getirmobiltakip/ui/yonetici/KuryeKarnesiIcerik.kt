/*
 * Lays out one courier's scorecard inside the caller's column. The first row shows rank, name, a
 * summary line and the order count. The second row holds four equal-width metric boxes whose
 * colors depend on thresholds, and an optional break-overrun warning follows. Null metrics fall
 * back to 0.0 or a dash. esik is the caller's limit above which the average duration turns red.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Kurye karnesi kartının içeriği: sıra, özet satırı, metrik kutuları ve mola uyarısı. */
@Composable
internal fun ColumnScope.KuryeKarnesiIcerik(k: KarneKurye, r: YRenkler, esik: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // İlk üç sıra madalya, diğerleri sıra numarası
        val madalya = listOf("🥇", "🥈", "🥉").getOrNull(k.sira - 1) ?: "${k.sira}."
        Text(madalya, fontSize = 16.sp, modifier = Modifier.width(34.dp))
        Column(Modifier.weight(1f)) {
            Text(k.ad ?: "", color = r.metin, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The cancellation part is added only when iptal is positive. A null daily average is
            // passed to dk as 0.0.
            Text("${k.aktif_gun} gün · günde ${dk(k.gunluk_ort ?: 0.0)} · ${k.damacana} damacana" +
                    if (k.iptal > 0) " · ${k.iptal} iptal" else "",
                color = r.metin2, fontSize = 11.5.sp)
        }
        Text("${k.siparis}", color = r.metin, fontSize = 22.sp, fontWeight = FontWeight.Black)
    }
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top) {
        val oSure = k.ort_sure?.let { dk(it, 0) + " dk" } ?: "—"
        // Red is checked first, so if esik is below 30, any time above esik is red. For example,
        // esik 45 and 40 minutes gives orange. A null ort_sure shows a dash but is colored green.
        KarneKutu("Ort. süre", oSure,
            when { (k.ort_sure ?: 0.0) > esik -> r.kirmizi; (k.ort_sure ?: 0.0) > 30.0 -> r.turuncu; else -> r.yesil },
            Modifier.weight(1f))
        // A delay rate above 15 percent is shown in red.
        KarneKutu("Gecikme", "%" + dk(k.gecikme_orani ?: 0.0, 0),
            if ((k.gecikme_orani ?: 0.0) > 15.0) r.kirmizi else r.metin, Modifier.weight(1f))
        // Red uses the same condition as the warning line below.
        KarneKutu("Mola", dk(k.mola_dk ?: 0.0, 0) + " dk",
            if (k.mola_asim_gun > 0) r.kirmizi else r.metin, Modifier.weight(1f))
        KarneKutu("Dolum", if (k.dolum_sayi > 0) "${k.dolum_sayi} · ${dk(k.dolum_ort_dk ?: 0.0, 0)}dk" else "—",
            r.metin, Modifier.weight(1f))
    }
    if (k.mola_asim_gun > 0)
        Text("☕ ${k.mola_asim_gun} gün mola hakkını aştı", color = r.kirmizi, fontSize = 11.5.sp,
            modifier = Modifier.padding(top = 4.dp))
}

/*
 * Draws one full-width card row, with a name, a subtitle and an optional effect line on the left,
 * and a figure with a fixed "DYS/gün" label on the right; the kotu flag and the kazanc value pick
 * the colors.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SatirKart(ad: String, alt: String, etki: String?, kazanc: Double?, kotu: Boolean) {
    val r = Y.r
    YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the left column all leftover width, which pins the right column to
            // the card's end.
            Column(Modifier.weight(1f)) {
                Text(ad, color = if (kotu) r.kirmizi else r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(alt, color = r.metin2, fontSize = 11.5.sp)
                // When etki is null the row shows only two left lines.
                if (etki != null) Text(etki, color = r.mavi, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
            }
            Column(horizontalAlignment = Alignment.End) {
                // A null kazanc counts as 0.0, so null, 0.0 or 0.004 shows in metin2, while 0.01
                // turns green.
                Text(kz(kazanc), color = if ((kazanc ?: 0.0) > 0.005) r.yesil else r.metin2,
                    fontSize = 16.sp, fontWeight = FontWeight.Black)
                Text("DYS/gün", color = r.metin2, fontSize = 9.5.sp)
            }
        }
    }
}

/*
 * Shows the scorecard heading from the shared KuryeDurum.karne value as a KHalka ring beside a
 * column of labelled text. The alt argument selects the layout; only 0 is handled, so any other
 * value draws nothing. Missing scorecard fields fall back to fixed defaults.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Heading of the scorecard: score ring, grade and fleet rank. Draws nothing
// while no scorecard has been loaded.
@Composable
fun KarneBaslikIcerik(alt: Int) {
    when (alt) {
        0 -> {
            val sc = KuryeDurum.karne.value?.scorecard ?: return
            // A null score is shown as 80.
            val puan = sc.score ?: 80
            Row(
                Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The ring fraction is puan divided by 100, e.g. 80 gives 0.8; it is not clamped
                // here, so 120 would pass 1.2.
                KHalka(puan / 100f, "$puan")
                Column(Modifier.padding(start = 14.dp), verticalArrangement = Arrangement.Top) {
                    Text("Birleşik performans puanı", color = BASLIK_SOLUK, fontSize = 11.sp)
                    // Bottom alignment lines up the 19sp label and the larger 21sp grade along
                    // their lower edges.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text("Karne notu: ", color = Color.White, fontSize = 19.sp, fontWeight = FontWeight.Black)
                        Text(sc.grade ?: "A", color = SARI, fontSize = 21.sp, fontWeight = FontWeight.Black)
                    }
                    // With a null label and rank this reads "Başarılı · filo sırası #1".
                    Text(
                        "${sc.grade_label ?: "Başarılı"} · filo sırası #${sc.rank ?: 1}",
                        color = BASLIK_SOLUK,
                        fontSize = 11.sp,
                    )
                }
            }
        }

    }
}

/*
 * Draws a courier scorecard as one card holding a row of four labeled figures: orders, SAS,
 * distance and fleet rank. Each figure sits in a column weighted 1f, so the four share the width
 * equally, and colors come from the YRenkler palette that is passed in.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dorvano.getirmobiltakip.model.CourierScorecard
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

internal class KarneIcerikOge(private val scorecard: CourierScorecard, private val renkler: YRenkler) {
    @Composable
    fun LazyItemScope.Content() {
        YKart(modifier = Modifier.fillMaxWidth()) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
                // Null fields fall back to fixed values: null total_orders shows "0 pkt", null sas
                // shows "5.0" and null rank shows "#1". total_km is formatted through sayi.
                listOf(
                    Triple("Sipariş", "${scorecard.total_orders ?: 0} pkt", renkler.yesil),
                    Triple("SAS", "${scorecard.sas ?: 5.0}", renkler.mor),
                    Triple("Mesafe", "${sayi(scorecard.total_km)} km", renkler.mavi),
                    Triple("Filo sıra", "#${scorecard.rank ?: 1}", renkler.metin),
                ).forEach { (lbl, deger, renk) ->
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        // maxLines = 1 keeps a long value from wrapping inside its quarter-width
                        // column.
                        Text(deger, fontSize = 15.sp, fontWeight = FontWeight.Black, color = renk, maxLines = 1)
                        Text(lbl, fontSize = 11.sp, color = renkler.metin2)
                    }
                }
            }
        }
    }
}

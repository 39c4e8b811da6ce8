/*
 * Shows a history period's statistics as three gauges in one row: package count, extra count and
 * earnings. Each gauge gets weight 1f from the Row's scope, so the three share the width equally.
 * The extra gauge uses the orange colour and the earnings gauge uses the green colour from
 * renkler.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorvano.getirmobiltakip.model.HistoryStats
import com.dorvano.getirmobiltakip.ui.yonetici.YGosterge
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

internal class GecmisEkraniOzet(
    private val stats: HistoryStats,
    private val renkler: YRenkler
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            YGosterge(
                etiket = "Paket",
                deger = stats.period_orders.toString(),
                modifier = Modifier.weight(1f)
            )
            YGosterge(
                etiket = "Ek su",
                deger = stats.period_extra.toString(),
                modifier = Modifier.weight(1f),
                renk = renkler.turuncu
            )
            // Earnings are formatted with the tl extension, while the two counts use plain
            // toString.
            YGosterge(
                etiket = "Kazan\u00e7",
                deger = stats.period_earnings.tl(),
                modifier = Modifier.weight(1f),
                renk = renkler.yesil
            )
        }
    }
}

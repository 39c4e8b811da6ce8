/*
 * Renders one lazy-list row as a single small caption joining the earnings period, that period's
 * order count and the monthly earnings, tinted with the theme's metin2 colour.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.EarningsResponse
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list item
 * block.
 */
@Composable
internal fun LazyItemScope.KazancEkraniSubtitle(response: EarningsResponse, renkler: YRenkler) {
    // A null period becomes an empty string, so the caption begins with " dönemi" instead of the
    // word null.
    Text(
        text = "${response.period ?: ""} dönemi · toplam ${response.period_orders} paket · ${response.monthly_earnings.tl(2)}",
        color = renkler.metin2,
        fontSize = 12.sp,
        modifier = Modifier.padding(start = 2.dp),
    )
}

/*
 * Shows one small line in secondary text color inside a lazy list item, saying no sales history
 * exists and the order follows courier target stocks.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.AracIslemEkraniBosMetin(renkler: YRenkler) {
    Text(
        text = "Satış geçmişi bulunamadı; sıra kurye hedef stoklarına göre.",
        color = renkler.metin2,
        fontSize = 11.sp,
    )
}

/*
 * Shows a lazy-list item saying there are no saved appointment orders, in the secondary text
 * colour.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.RandevuluMetinIcerik(r: YRenkler) {
        Text(text = "Kayıtlı randevulu sipariş yok.", color = r.metin2)
}

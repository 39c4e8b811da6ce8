/*
 * Renders, inside a lazy list item, the fixed message "Bu aralıkta sipariş yok." coloured
 * r.metin2, taking no data.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.KuryeKarneBosMetni(r: YRenkler) {
    Text(text = "Bu aralıkta sipariş yok.", color = r.metin2)
}

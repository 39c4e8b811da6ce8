/*
 * Shows a lazy item's empty message: an empty query q means no orders in delivery, otherwise no
 * search matches.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.EmptyListText(
    q: String,
    renkler: YRenkler,
) {
        Text(
            text = if (q.isEmpty()) "Dağıtımda sipariş yok." else "Aramaya uyan sipariş yok.",
            color = renkler.metin2,
        )
}

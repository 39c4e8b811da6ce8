package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class EmptyListText(
    private val q: String,
    private val renkler: YRenkler,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Any non-empty query, even whitespace, picks the search-miss message.
        Text(
            text = if (q.isEmpty()) "Dağıtımda sipariş yok." else "Aramaya uyan sipariş yok.",
            color = renkler.metin2,
        )
    }
}

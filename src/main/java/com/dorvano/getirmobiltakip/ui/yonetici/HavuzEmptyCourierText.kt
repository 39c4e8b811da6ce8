package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * List item with a fixed message saying no vehicle is in refill.
 */
private class HavuzEmptyCourierText(
    private val renkler: YRenkler
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        with(scope) {
            Text(
                "Dolum sırasında araç yok.",
                color = renkler.metin2
            )
        }
    }
}

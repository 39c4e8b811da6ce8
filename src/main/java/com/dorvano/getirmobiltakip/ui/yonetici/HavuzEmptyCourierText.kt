/*
 * Shows one fixed line of text inside a lazy list item, coloured with the palette's metin2 colour.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.HavuzEmptyCourierText(
    renkler: YRenkler
) {
            Text(
                "Dolum sırasında araç yok.",
                color = renkler.metin2
            )
}

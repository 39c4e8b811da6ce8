/*
 * Composable list item for a search that matches no products, showing one padded line of text in
 * the palette's secondary text color.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.BosAramaMesaji(
    r: YRenkler,
) {
    Text("Aramayla eşleşen ürün yok.", Modifier.padding(8.dp), color = r.metin2)
}

/*
 * Shows one padded line of secondary-colour text saying no product matched, for use as an item
 * inside a lazy list.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.StokListesiEslesmeYok(renkler: YRenkler) {
    Text("Eşleşen ürün yok.", color = renkler.metin2, modifier = Modifier.padding(8.dp))
}

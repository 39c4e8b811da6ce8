/*
 * Composable label for the threshold button, drawn in the palette's purple colour.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.StokEsikButonEtiketi(renkler: YRenkler) {
        Text(text = "📉 Kritik eşiği ayarla", color = renkler.mor)
}

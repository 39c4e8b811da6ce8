package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the threshold button, drawn in the mor colour.
 */
class StokEsikButonEtiketi(
    private val renkler: YRenkler
) {
    @Composable
    fun RowScope.Etiket() {
        Text(text = "📉 Kritik eşiği ayarla", color = renkler.mor)
    }
}

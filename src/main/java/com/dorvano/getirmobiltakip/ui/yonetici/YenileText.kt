package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Same shape as KanalAyarlarText, but the label takes r.metin2 instead of r.mor.
 */
private class YenileText(private val r: YRenkler) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(t: RowScope) {
        Text("Yenile", color = r.metin2)
    }
}

package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Row content whose RowScope receiver t goes unused; it draws one label in r.mor.
 */
private class KanalAyarlarText(private val r: YRenkler) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(t: RowScope) {
        Text("Kanal ayarlar\u0131", color = r.mor)
    }
}

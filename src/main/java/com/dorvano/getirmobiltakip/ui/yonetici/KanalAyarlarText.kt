package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Row content whose RowScope receiver goes unused; it draws one label in r.mor.
 */
@Composable
private fun RowScope.KanalAyarlarText(r: YRenkler) {
        Text("Kanal ayarlar\u0131", color = r.mor)
}

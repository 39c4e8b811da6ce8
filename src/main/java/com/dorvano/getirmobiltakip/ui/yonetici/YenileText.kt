/*
 * Row content showing the label "Yenile" in r.metin2; its RowScope receiver goes unused.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.YenileText(r: YRenkler) {
        Text("Yenile", color = r.metin2)
}

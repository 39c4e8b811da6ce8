/*
 * Renders the fixed label "Boş" inside a row, coloured with the palette's metin2.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.VardiyaDuzenleDialogBosMetin(r: YRenkler) {
    Text("Boş", color = r.metin2)
}

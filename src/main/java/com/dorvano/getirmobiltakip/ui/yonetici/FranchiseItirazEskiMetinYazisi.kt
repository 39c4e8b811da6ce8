/*
 * Builds the label for the undo row: 12sp "↩ Eski metin" text coloured with r.metin2 from the
 * passed YRenkler.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal fun franchiseItirazEskiMetinYazisi(r: YRenkler): @Composable (RowScope.() -> Unit) = {
    Text(
        text = "↩ Eski metin",
        color = r.metin2,
        fontSize = 12.sp
    )
}

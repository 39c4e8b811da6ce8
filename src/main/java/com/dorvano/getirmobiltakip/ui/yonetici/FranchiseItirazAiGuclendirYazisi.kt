/*
 * Builds the label for the AI-strengthen row: 12sp text coloured with r.mor from the passed
 * YRenkler.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal fun franchiseItirazAiGuclendirYazisi(r: YRenkler): @Composable (RowScope.() -> Unit) = {
    Text(
        text = "🤖 Yapay zeka ile güçlendir",
        color = r.mor,
        fontSize = 12.sp
    )
}

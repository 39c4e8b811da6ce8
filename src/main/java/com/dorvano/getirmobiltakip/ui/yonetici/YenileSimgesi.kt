/*
 * Renders the refresh icon as a plain text glyph rather than an image.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Başlıktaki "yenile" düğmesinin simgesi. */
@Composable
private fun RowScope.YenileSimgesi(renkler: YRenkler) {
    // Tinted with the palette's mor colour at 18sp.
    Text("↻", color = renkler.mor, fontSize = 18.sp)
}

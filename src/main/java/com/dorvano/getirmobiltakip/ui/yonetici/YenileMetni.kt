/*
 * Row-scoped composable that draws the refresh arrow glyph at 18sp in the palette's mor color.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable internal fun RowScope.YenileMetni(r: YRenkler) { Text("↻", color = r.mor, fontSize = 18.sp) }

/*
 * Composable that draws the playback button's label as a 16 sp text glyph inside a Row.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * Oynat/duraklat ikonu.
 */
@Composable
private fun RowScope.AdminMapOynatmaIcon(oynuyor: MutableState<Boolean>) {
    // Reading oynuyor.value here makes the glyph recompose whenever playback starts or stops.
    Text(if ((oynuyor).value) "⏸" else "▶", fontSize = 16.sp)
}

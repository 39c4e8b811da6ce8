/*
 * Shows the given text at a 12sp font size as an item inside a row.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.SessizeAlMetin(ad: String) {
    Text(ad, fontSize = 12.sp)
}

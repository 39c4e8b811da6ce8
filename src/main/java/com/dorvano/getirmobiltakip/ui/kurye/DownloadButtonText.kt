/*
 * A button label that reads yeniVar.value, so Compose redraws it when the flag flips. It shows the
 * install text when a newer version exists and the redownload text otherwise.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.DownloadButtonText(yeniVar: MutableState<Boolean>) {
    Text(if (yeniVar.value) "Hemen indir & kur" else "Yeniden indir", fontWeight = FontWeight.ExtraBold)
}

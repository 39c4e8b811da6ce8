package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

private class DownloadButtonText(
    private val yeniVar: MutableState<Boolean>
) : @Composable
RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // When yeniVar is false, version_code was not above kod, so the label offers a
        // re-download.
        Text(if (yeniVar.value) "Hemen indir & kur" else "Yeniden indir", fontWeight = FontWeight.ExtraBold)
    }
}

package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.ui.yonetici.YRenkler

/**
 * This swaps the row content between a 20dp spinner and Ok() while kontrolEdiliyor is true.
 * Reading .value here makes Compose recompose when the flag flips.
 */
@Composable
private fun RowScope.UpdateProgressContent(r: YRenkler, kontrolEdiliyor: MutableState<Boolean>) {
    if (kontrolEdiliyor.value) {
        CircularProgressIndicator(Modifier.size(20.dp), color = r.mor, strokeWidth = 2.dp)
    } else {
        Ok()
    }
}

/*
 * Supplies the label for the error summary toggle, reading the shared expand flag so the text
 * flips whenever that state changes.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.ui.yonetici.Y

/** Hata özeti düğmesinin metni: açıksa gizle, kapalıysa göster yazar. */
internal class SistemGenisleMetin(
    private val genisleState: MutableState<Boolean>,
) {

    /**
     * As a RowScope extension, this can only be called inside a RowScope, and reading
     * genisleState.value here makes it recompose on each toggle.
     */
    @Composable
    fun RowScope.Icerik() {
        Text(
            if (genisleState.value) "Hata özetini gizle ▲" else "Hata özetini göster ▼",
            color = Y.r.mor, fontSize = 12.sp,
        )
    }
}

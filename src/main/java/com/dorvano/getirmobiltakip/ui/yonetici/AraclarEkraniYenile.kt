/*
 * Callable refresh action: sets the manual flag, then increments the refresh counter held in
 * Compose state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class AraclarEkraniYenile(
    private val elle: MutableState<Boolean>,
    private val yenile: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        elle.value = true
        yenile.value = yenile.value + 1
    }
}

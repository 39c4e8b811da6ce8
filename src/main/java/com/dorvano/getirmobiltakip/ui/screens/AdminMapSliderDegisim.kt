package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Kaydırıcı konumunu iz indeksine uygular ve oynatmayı durdurur.
 */
private class AdminMapSliderDegisim(
    private val izIndex: MutableState<Int>,
    private val oynuyor: MutableState<Boolean>
) : (Float) -> Unit {
    override operator fun invoke(f: Float) {
        // toInt truncates, so a slider value of 3.9 selects index 3.
        izIndex.value = f.toInt()
        // Moving the slider always stops playback.
        oynuyor.value = false
    }
}

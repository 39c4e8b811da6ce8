/*
 * Click handler that writes izIndex and oynuyor in place, so the caller sees both changes.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Oynatmayı açıp kapatır; iz sonundayken başlatılırsa baştan oynatır.
 */
private class AdminMapOynatma(
    private val noktalar: List<List<Double>>,
    private val oynuyor: MutableState<Boolean>,
    private val izIndex: MutableState<Int>
) : () -> Unit {
    override operator fun invoke() {
        // Example: with 5 points, paused at index 4 (4 >= 4), play restarts from 0; with no points
        // the limit is -1, so any paused start resets.
        if (!oynuyor.value && izIndex.value >= noktalar.size - 1) {
            izIndex.value = 0
        }
        oynuyor.value = !oynuyor.value
    }
}

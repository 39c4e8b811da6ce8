package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.IzResponse

/**
 * Açık izi kapatır.
 */
private class AdminMapIzKapat(
    private val izKurye: MutableState<String?>,
    private val iz: MutableState<IzResponse?>,
    private val oynuyor: MutableState<Boolean>,
    private val izHata: MutableState<String?>
) : () -> Unit {
    override operator fun invoke() {
        // Passes only the four states izKapat takes, so izIndex is not passed.
        izKapat(izKurye, iz, oynuyor, izHata)
    }
}

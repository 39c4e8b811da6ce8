/*
 * Supplies a remembered zero-argument callback that writes null into the given string state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Recompositions with the same state object return the instance built first.
 */
@Composable
internal fun rememberClearDigerSayfa5(digerSayfaState: MutableState<String?>) = remember(digerSayfaState) { ClearDigerSayfa5(digerSayfaState) }

class ClearDigerSayfa5(private val digerSayfa: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        digerSayfa.value = null
    }
}

/*
 * Provides a remembered callback that, when invoked, sets the held nullable string state to null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * A new instance is built only when a different state object is passed.
 */
@Composable
internal fun rememberClearDigerSayfa3(digerSayfaState: MutableState<String?>) = remember(digerSayfaState) { ClearDigerSayfa3(digerSayfaState) }

class ClearDigerSayfa3(private val digerSayfa: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        digerSayfa.value = null
    }
}

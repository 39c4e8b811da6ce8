/*
 * A no-argument callback that resets the digerSayfa state to null when invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearDigerSayfaAction(private val digerSayfa: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        digerSayfa.value = null
    }
}

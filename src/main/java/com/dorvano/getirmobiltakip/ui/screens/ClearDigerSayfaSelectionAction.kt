/*
 * A no-argument callback that sets digerSayfa to null, with the same effect as
 * ClearDigerSayfaAction.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearDigerSayfaSelectionAction(private val digerSayfa: MutableState<String?>) :
    () -> Unit {
    override fun invoke() {
        digerSayfa.value = null
    }
}

/*
 * A no-argument callback that sets showNotifyDialog to true; it never sets it back to false.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowNotifyDialogAction(private val showNotifyDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showNotifyDialog.value = true
    }
}

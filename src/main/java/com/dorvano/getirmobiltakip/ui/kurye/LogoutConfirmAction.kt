/*
 * A confirm action that closes the logout prompt first and then runs the supplied onCikis
 * callback.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

private class LogoutConfirmAction(
    private val onCikis: () -> Unit,
    private val cikisSor: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        cikisSor.value = false
        onCikis()
    }

}

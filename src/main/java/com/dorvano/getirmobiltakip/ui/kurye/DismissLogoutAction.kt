/*
 * An action that closes the logout prompt by setting cikisSor to false.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

private class DismissLogoutAction(private val cikisSor: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        cikisSor.value = false
    }

}

/*
 * A no-argument callback that clears the kuryeDetay state by setting it to null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearKuryeDetayAction(private val kuryeDetay: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        kuryeDetay.value = null
    }
}

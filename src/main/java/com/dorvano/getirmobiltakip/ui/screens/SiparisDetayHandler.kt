/*
 * A one-argument callback that writes the given string into the siparisDetay state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SiparisDetayHandler(private val siparisDetay: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        siparisDetay.value = it
    }
}

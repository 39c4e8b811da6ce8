/*
 * Does the same write as SetSiparisDetay, and DepoRandevuPanel hands it to the appointment screen.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SetSiparisDetayFromDepoPanel(val siparisDetay: MutableState<String?>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        siparisDetay.value = it
    }
}

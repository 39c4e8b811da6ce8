/*
 * Stores the given string in siparisDetay, with the same behavior as SiparisDetayHandler and
 * SiparisDetaySetter.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SiparisDetayPicker(private val siparisDetay: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        siparisDetay.value = it
    }
}

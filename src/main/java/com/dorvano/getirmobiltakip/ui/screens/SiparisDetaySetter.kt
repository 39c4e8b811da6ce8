/*
 * A one-argument callback that assigns the given string to siparisDetay on each invocation.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SiparisDetaySetter(private val siparisDetay: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        siparisDetay.value = it
    }
}

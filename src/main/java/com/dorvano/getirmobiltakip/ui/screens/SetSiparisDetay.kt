/*
 * Callback that opens an order detail by storing the given string in siparisDetay, replacing any
 * open one.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SetSiparisDetay(val siparisDetay: MutableState<String?>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        siparisDetay.value = it
    }
}

/*
 * Builds a remembered single-string callback that stores its argument in siparisDetay and nothing
 * else.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun rememberSiparisDetaySecimi(siparisDetay: MutableState<String?>) = remember(siparisDetay) { SiparisDetaySecimi(siparisDetay) }

class SiparisDetaySecimi(private val siparisDetay: MutableState<String?>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Unlike the courier selections, no tab state is touched, so the current tab stays put.
        siparisDetay.value = it
    }
}

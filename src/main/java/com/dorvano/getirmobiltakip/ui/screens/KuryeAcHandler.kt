/*
 * Stores the given string in kuryeDetay and resets kurAlt to 0 on every call.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class KuryeAcHandler(
    private val kuryeDetay: MutableState<String?>,
    private val kurAlt: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        kuryeDetay.value = it
        kurAlt.value = 0
    }
}

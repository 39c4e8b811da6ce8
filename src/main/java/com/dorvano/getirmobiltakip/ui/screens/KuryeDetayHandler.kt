/*
 * Stores the given string in kuryeDetay; unlike KuryeAcHandler, it leaves kurAlt unchanged.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class KuryeDetayHandler(private val kuryeDetay: MutableState<String?>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        kuryeDetay.value = it
    }
}

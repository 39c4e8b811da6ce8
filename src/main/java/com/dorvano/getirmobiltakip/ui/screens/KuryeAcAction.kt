/*
 * Opens a courier's detail view. The given string is stored as kuryeDetay, the courier sub-tab
 * resets to 0, and the main tab switches to index 1, which is "Kuryeler" in the dashboard's tab
 * list.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class KuryeAcAction(
    private val kuryeDetay: MutableState<String?>,
    private val kurAlt: MutableState<Int>,
    private val anaSekme: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        kuryeDetay.value = it
        kurAlt.value = 0
        anaSekme.value = 1
    }
}

/*
 * Keeps only the digits from the incoming text, capped at five, e.g. "a12-3456" becomes "12345".
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

class DegerFiltre(private val degerState: MutableState<String>) : (String) -> Unit {
    override fun invoke(s: String) {
        degerState.value = s.filter { it.isDigit() }.take(5)
    }
}

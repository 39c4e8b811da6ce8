/*
 * Stores a chosen plaka in depoPlaka, then resets depoAlt to 0 and sets anaSekme to 3.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class DepoPlakaSelectHandler(
    private val depoPlaka: MutableState<String?>,
    private val depoAlt: MutableState<Int>,
    private val anaSekme: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(p: String) {
        depoPlaka.value = p
        depoAlt.value = 0
        anaSekme.value = 3
    }
}

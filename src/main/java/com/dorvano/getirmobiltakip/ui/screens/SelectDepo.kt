/*
 * Callback that selects a depot plate, resets the depot sub-tab to 0 and switches to main tab 3,
 * which is Depo.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SelectDepo(val depoPlaka: MutableState<String?>, val depoAlt: MutableState<Int>, val anaSekme: MutableState<Int>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        depoPlaka.value = it
        depoAlt.value = 0
        anaSekme.value = 3
    }
}

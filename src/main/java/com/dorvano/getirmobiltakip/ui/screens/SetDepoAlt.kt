/*
 * Callback that writes the given sub-tab index into depoAlt without any range check.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SetDepoAlt(val depoAlt: MutableState<Int>) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        depoAlt.value = it
    }
}

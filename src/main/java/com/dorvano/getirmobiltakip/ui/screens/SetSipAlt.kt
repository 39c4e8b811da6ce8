/*
 * Callback that stores the given index in sipAlt as is, without checking its range.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class SetSipAlt(val sipAlt: MutableState<Int>) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        sipAlt.value = it
    }
}

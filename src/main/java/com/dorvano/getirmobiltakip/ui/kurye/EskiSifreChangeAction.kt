/*
 * A text-change action that stores each new string in the eski state holder.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

private class EskiSifreChangeAction(private val eski: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        eski.value = it
    }

}

/*
 * A text-change action that stores each new string in the yeni state holder.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

private class YeniSifreChangeAction(private val yeni: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        yeni.value = it
    }

}

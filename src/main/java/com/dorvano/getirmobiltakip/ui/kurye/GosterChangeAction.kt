/*
 * A boolean-change action that copies each value it receives into the goster state holder.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

private class GosterChangeAction(private val goster: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
        goster.value = p
    }

}

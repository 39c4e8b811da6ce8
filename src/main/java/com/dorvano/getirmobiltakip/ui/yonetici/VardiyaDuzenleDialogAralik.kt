/*
 * Callback that copies a preset hour list h into the start and end states.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class VardiyaDuzenleDialogAralik(
    private val h: List<Int>,
    private val bas: MutableState<Int>,
    private val bit: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // h needs two or more elements, otherwise IndexOutOfBoundsException.
        bas.value = h[0]
        bit.value = h[1]
    }
}

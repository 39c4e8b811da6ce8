/*
 * Callback that reports the current start and end to onSec as a two-element list, flag false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class VardiyaDuzenleDialogSecim(
    private val onSec: (List<Int>?, Boolean) -> Unit,
    private val bas: MutableState<Int>,
    private val bit: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Values are read at invoke time, so later edits are included.
        onSec(listOf(bas.value, bit.value), false)
    }
}

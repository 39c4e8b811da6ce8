/*
 * Callback that stores the picked value as the end, with no range checks.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class VardiyaDuzenleDialogBitis(
    private val bit: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        bit.value = i
    }
}

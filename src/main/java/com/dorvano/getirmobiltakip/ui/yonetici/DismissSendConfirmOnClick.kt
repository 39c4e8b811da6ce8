/*
 * Closes the send confirmation by setting the shared confirmation flag to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class DismissSendConfirmOnClick(val gonderOnay: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        gonderOnay.value = false
    }
}

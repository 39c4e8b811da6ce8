/*
 * Sets a shared confirmation flag to true each time this no-argument action runs.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

private class ConfirmSendAction(private val gonderOnay: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { gonderOnay.value = true }
}

/*
 * Dismisses the confirmation dialog by setting its shared flag to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Onay diyalogunu kapatır. */
internal class IkmalFisiOnayKapat(private val onay: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { onay.value = false }
}

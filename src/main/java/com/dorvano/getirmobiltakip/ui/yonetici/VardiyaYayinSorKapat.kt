/*
 * Callable dismiss action that sets the shared confirmation flag to false, which hides any dialog
 * observing that flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Yayin onay diyalogunu kapatir. */
internal class VardiyaYayinSorKapat(
    private val yayinSorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        yayinSorState.value = false
    }
}

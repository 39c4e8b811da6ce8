/*
 * Cancels a pending confirmation by setting the shared confirmation list state back to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Onay isteğini kapatır (vazgeç). */
internal class OnayKapat(
    private val onayState: MutableState<List<Pair<Satir, Int>>?>,
) : (() -> Unit) {
    override fun invoke() {
onayState.value = null
    }
}

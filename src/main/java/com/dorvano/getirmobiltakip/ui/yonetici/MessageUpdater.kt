/*
 * Writes each received string into the shared message state, replacing the previous text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

private class MessageUpdater(private val yeniMesaj: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { yeniMesaj.value = it }
}

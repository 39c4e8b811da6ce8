/*
 * Nulls the shared product state that holds the threshold window open; no request is sent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

// Eşik penceresini kaydetmeden kapatır.
class StokEsikKapat(
    private val esikUrun: MutableState<StokUrun?>
) : () -> Unit {
    override fun invoke() {
        esikUrun.value = null
    }
}

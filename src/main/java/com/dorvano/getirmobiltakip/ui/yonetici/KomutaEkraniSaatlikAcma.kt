/*
 * Each call sets the shared saatlikAcik state to true, and nothing here ever sets it back to
 * false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

class KomutaEkraniSaatlikAcma(
    private val saatlikAcik: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        saatlikAcik.value = true
    }
}

/*
 * Sets the shared sonuc state to null, leaving no TasimaYanit for its readers.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal class SonucSifirlayici(private val sonuc: MutableState<TasimaYanit?>) : () -> Unit {
    override fun invoke() {
        sonuc.value = null
    }
}

/*
 * Click handler that flips the shared expanded flag, so each call toggles open and closed.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal class TamAcikDegistir(private val tamAcik: MutableState<Boolean>) : () -> Unit {
    @Override
    public override fun invoke() {
        tamAcik.value = !tamAcik.value
    }
}

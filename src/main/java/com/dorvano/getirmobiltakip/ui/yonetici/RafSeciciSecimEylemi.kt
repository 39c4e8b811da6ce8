/*
 * Option click action: passes the value to onSec, then sets acik to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal class RafSeciciSecimEylemi(
    private val onSec: (String) -> Unit,
    private val deger: String,
    private val acik: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSec(deger)
        acik.value = false
    }
}

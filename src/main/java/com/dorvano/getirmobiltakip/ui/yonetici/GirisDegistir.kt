/*
 * Writes each new text value into the given mutable state, replacing the old value.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

private class GirisDegistir(private val giris: MutableState<String>) : kotlin.Function1<String, Unit> { override fun invoke(it: String) { giris.value = it } }

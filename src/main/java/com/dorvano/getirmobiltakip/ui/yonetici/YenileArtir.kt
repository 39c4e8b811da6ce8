/*
 * Adds one to yenile on each call. Once the value is above zero, yzYorumIstegi sends its flag as
 * "1".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal class YenileArtir(private val yenile: MutableState<Int>) : () -> Unit { override fun invoke() { yenile.value = yenile.value + 1 } }

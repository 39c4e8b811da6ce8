/*
 * Requests a refresh by incrementing a shared counter state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/**
 * Veriyi yenilemek için sayacı artırır.
 */
private class YenileIstegi(private val yenile: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        // Each increment changes the value, notifying state readers.
        yenile.value = yenile.value + 1
    }
}

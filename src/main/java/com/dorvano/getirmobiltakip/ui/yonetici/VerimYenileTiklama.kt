/*
 * Adds one to the refresh counter on each call.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

private class VerimYenileTiklama(private val yenile: MutableState<Int>) : () -> Unit {

    override fun invoke() { yenile.value++ }
}

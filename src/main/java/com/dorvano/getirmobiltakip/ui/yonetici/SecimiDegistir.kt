/*
 * Toggle for plate p: removes it if already selected, otherwise adds it, so repeated calls
 * alternate.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Plakayı seç/bırak. */
internal class SecimiDegistir(
        private val p: String,
        private val secili: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        secili.value = if (secili.value.contains(p)) secili.value - p else secili.value + p
    }
}

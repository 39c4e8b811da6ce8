/*
 * Checkbox callback that adds plate p to the shared selection when checked and removes it when
 * unchecked.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Plakayı seç/bırak. */
internal class SecimKutusu(
        private val p: String,
        private val secili: MutableState<Set<String>>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        secili.value = if (isChecked) secili.value + p else secili.value - p
    }
}

/*
 * Back action that steps out of a shown preview by clearing it and its type, and closes the panel
 * only when no preview is shown.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Önizlemedeyken Geri seçime döner; değilken paneli kapatır. */
internal class GeriVeyaKapat(
        private val onKapat: () -> Unit,
        private val onizleme: MutableState<TopluYanit?>,
        private val tur: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        if (onizleme.value != null) {
            onizleme.value = null
            tur.value = null
        } else {
            onKapat()
        }
    }
}

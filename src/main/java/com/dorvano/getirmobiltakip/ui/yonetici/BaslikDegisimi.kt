/*
 * Stores edited title text in shared Compose state, keeping only the first 80 characters of each
 * input.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Başlığı yaz (80 karakter sınırı) */
internal class BaslikDegisimi(
    private val baslik: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        baslik.value = it.take(80)
    }
}

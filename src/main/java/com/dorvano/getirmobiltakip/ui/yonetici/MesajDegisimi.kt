/*
 * Writes edited message text into shared state; a 600-character paste keeps only the first 500
 * characters.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Mesajı yaz (500 karakter sınırı) */
internal class MesajDegisimi(
    private val mesaj: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        mesaj.value = it.take(500)
    }
}

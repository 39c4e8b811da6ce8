/*
 * Click handler that overwrites both the title and message states with its preset pair, discarding
 * any typed text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

/** Hazır mesaja tıklayınca başlık+mesajı doldur */
internal class SablonSecimi(
    private val b: String,
    private val m: String,
    private val baslik: MutableState<String>,
    private val mesaj: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        baslik.value = b
        mesaj.value = m
    }
}

/*
 * Polls the product-error summary endlessly, once every 60 seconds, until the calling coroutine is
 * cancelled.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/** Verileri dakikada bir yenileme işlemi. */
internal suspend fun urunHatalariYenile(
    token: String,
    veri: MutableState<UhOzet?>,
    hata: MutableState<String?>
) {
    while (true) {
        val (s, mesaj) = yIstek { urunHatasiOzetIstek(token)() }
        if (s != null && s.success) {
            veri.value = s
            hata.value = null
        } else {
            // On failure veri keeps the last good summary; only the error text is set.
            hata.value = mesaj ?: s?.message ?: "Veri alınamadı"
        }
        delay(60_000)
    }
}

/*
 * Polls an error detail every thirty seconds forever, putting successful responses into veri and
 * error text into hata until the calling coroutine is cancelled.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.delay

internal suspend fun pollErrorDetail(token: String, caseId: String, logId: String, veri: MutableState<UhDetay?>, hata: MutableState<String?>) {
    while (true) {
        val (y, err) = yIstek { RetrofitClient.uzun.getUrunHatasiDetay(token, caseId, logId) }
        when {
            y != null && y.success -> { veri.value = y; hata.value = null }
            // A failure only shows an error while nothing has loaded yet, so earlier good data
            // stays on screen.
            veri.value == null -> hata.value = err ?: y?.message ?: "Veri alınamadı"
        }
        delay(30_000)
    }
}

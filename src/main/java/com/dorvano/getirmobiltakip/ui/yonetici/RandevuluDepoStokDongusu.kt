/*
 * Polls depot stock in a loop that ends only when the calling coroutine is cancelled, updating y
 * or hata between 30-second waits.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.delay

/** Depo stok bilgisini 30 saniyede bir yeniden çeker. */
internal suspend fun randevuluDepoStokDongusu(
    token: String,
    y: MutableState<DepoStokResponse?>,
    hata: MutableState<String?>,
) {
    while (true) {
        val (r, he) = yIstek { RetrofitClient.instance.getDepoStokSuspend(token) }
        if (r?.success == true) {
            y.value = r
            hata.value = null
        } else hata.value = he ?: r?.message ?: "Veri alınamadı"
        delay(30_000L)
    }
}

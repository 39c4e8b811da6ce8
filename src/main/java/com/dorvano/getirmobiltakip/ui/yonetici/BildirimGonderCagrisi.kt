/*
 * Builds a notification request for exactly one named recipient from the current title and message
 * states. It posts the request through the shared Retrofit client and returns the raw response,
 * leaving success checks to the caller.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

/** Tek kişi seçili → kisiler = [ad] */
internal class BildirimGonderCagrisi(
    private val token: String,
    private val ad: String,
    private val baslik: MutableState<String>,
    private val mesaj: MutableState<String>,
) {
    suspend operator fun invoke(): Response<BildirimGonderYanit> {
        // State is read at call time, and surrounding whitespace is trimmed before sending.
        val istek = BildirimGonderIstek(
            hedef = "secili",
            kisiler = listOf(ad),
            baslik = baslik.value.trim(),
            mesaj = mesaj.value.trim(),
        )
        return RetrofitClient.instance.postBildirimGonder(token, istek)
    }
}

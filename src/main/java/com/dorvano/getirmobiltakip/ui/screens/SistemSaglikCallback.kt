/*
 * Retrofit callback for the system health check that writes its outcome into two Compose states. A
 * successful response replaces the report and sets the error to null, so a null error means the
 * last call succeeded. Failures only set the error text and leave any earlier report in place.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.SistemSaglikResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sistem sağlığı çağrısının başarı/hata dallarını state'lere yazar.
 *  - Başarı: rapor dolar, hata temizlenir; Hata: hata metni dolar. */
internal class SistemSaglikCallback(
    private val raporState: MutableState<SistemSaglikResponse?>,
    private val hataState: MutableState<String?>,
) : Callback<SistemSaglikResponse> {

    override fun onResponse(call: Call<SistemSaglikResponse>, response: Response<SistemSaglikResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.success) {
            // The error is cleared together with the new report, so a screen showing both never
            // keeps an old message next to fresh data.
            raporState.value = body; hataState.value = null
        } else hataState.value = hataMetni(response.code(), body?.message)
    }

    override fun onFailure(call: Call<SistemSaglikResponse>, t: Throwable) {
        // A transport failure becomes connection error text built from the throwable's message.
        hataState.value = "Bağlantı hatası: ${t.message}"
    }
}

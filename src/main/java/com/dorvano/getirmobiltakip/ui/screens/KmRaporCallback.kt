/*
 * Retrofit callback for the KM analysis. It ends the loading state on every outcome, then puts
 * either the report or an error text into Compose state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.KmRaporResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** KM analizi çağrısını dinler. */
internal class KmRaporCallback(
    private val yukleniyorState: MutableState<Boolean>,
    private val raporState: MutableState<KmRaporResponse?>,
    private val hataState: MutableState<String>,
) : Callback<KmRaporResponse> {

    override fun onResponse(call: Call<KmRaporResponse>, response: Response<KmRaporResponse>) {
        // Loading is cleared before the body is checked, so the spinner stops whether the report
        // or the error is shown.
        yukleniyorState.value = false
        val body = response.body()
        if (response.isSuccessful && body != null && body.success) raporState.value = body
        else hataState.value = hataMetni(response.code(), body?.message)
    }

    override fun onFailure(call: Call<KmRaporResponse>, t: Throwable) {
        // A network failure also clears loading. If t.message is null, the template shows the word
        // null in the text.
        yukleniyorState.value = false
        hataState.value = "Bağlantı hatası: ${t.message}"
    }
}

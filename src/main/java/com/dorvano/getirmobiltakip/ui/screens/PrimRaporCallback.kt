/*
 * Retrofit callback for the prim report: a 2xx response whose body has success set goes to the
 * report state, and any other response or a network failure becomes error text.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.PrimRaporResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Prim raporu çağrısını dinler. */
internal class PrimRaporCallback(
    private val raporState: MutableState<PrimRaporResponse?>,
    private val hataState: MutableState<String>,
) : Callback<PrimRaporResponse> {

    override fun onResponse(call: Call<PrimRaporResponse>, response: Response<PrimRaporResponse>) {
        val body = response.body()
        // A null body or success false counts as an error even with a 2xx code, and the code and
        // server message are passed to hataMetni.
        if (response.isSuccessful && body != null && body.success) raporState.value = body
        else hataState.value = hataMetni(response.code(), body?.message)
    }

    override fun onFailure(call: Call<PrimRaporResponse>, t: Throwable) {
        hataState.value = "Bağlantı hatası: ${t.message}"
    }
}

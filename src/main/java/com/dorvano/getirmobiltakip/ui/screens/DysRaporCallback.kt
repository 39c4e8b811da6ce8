/*
 * Retrofit callback that publishes a DYS report into Compose state: a response whose body reports
 * success fills the report state, and any other outcome fills the error text.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DysRaporResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** DYS raporu çağrısını dinler; başarıda raporu, aksi halde hata metnini state'e yazar. */
internal class DysRaporCallback(
    private val raporState: MutableState<DysRaporResponse?>,
    private val hataState: MutableState<String>,
) : Callback<DysRaporResponse> {

    override fun onResponse(call: Call<DysRaporResponse>, response: Response<DysRaporResponse>) {
        val body = response.body()
        // All three checks must hold. A 2xx response with a null body or with success false still
        // goes to the error branch, which passes the HTTP code and any server message to
        // hataMetni.
        if (response.isSuccessful && body != null && body.success) raporState.value = body
        else hataState.value = hataMetni(response.code(), body?.message)
    }

    override fun onFailure(call: Call<DysRaporResponse>, t: Throwable) {
        hataState.value = "Bağlantı hatası: ${t.message}"
    }
}

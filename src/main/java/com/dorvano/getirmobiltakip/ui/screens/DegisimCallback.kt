/*
 * Runs the same onDegisti callback whether a call gets any HTTP reply or fails outright.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.GeneralResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DegisimCallback(private val onDegisti: () -> Unit) : Callback<GeneralResponse> {
    override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
        // Error status codes arrive here too, so onDegisti runs for them without any check.
        onDegisti()
    }

    override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
        // Hata durumunda da liste yenilenir, gerçek değer görünsün.
        onDegisti()
    }
}

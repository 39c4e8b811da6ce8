/*
 * Runs onOkunduDegisti once the server answers a read-status request, whatever the status code. A
 * network failure is ignored, so the callback does not run.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.GeneralResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OkunduYaniti internal constructor(private val onOkunduDegisti: () -> Unit) : Callback<GeneralResponse> {

    override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
        onOkunduDegisti()
    }

    override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {}
}

/*
 * Forwards every HTTP response, error statuses included, to the shared ZamanliYanitIsleyici. A
 * network failure is dropped, leaving the list and message unchanged.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.ZamanliResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZamanliAktifYaniti internal constructor(private val cevap: ZamanliYanitIsleyici) : Callback<ZamanliResponse> {
    override fun onResponse(
        call: Call<ZamanliResponse>,
        response: Response<ZamanliResponse>,
    ) {
        cevap.al(response)
    }

    override fun onFailure(call: Call<ZamanliResponse>, t: Throwable) {}
}

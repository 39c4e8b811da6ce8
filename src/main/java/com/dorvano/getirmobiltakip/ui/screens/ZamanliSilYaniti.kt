/*
 * Passes each HTTP response to a delete request on to ZamanliYanitIsleyici.al. On a network
 * failure nothing is shown and the list stays as it was.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.ZamanliResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZamanliSilYaniti internal constructor(private val cevap: ZamanliYanitIsleyici) : Callback<ZamanliResponse> {
    override fun onResponse(
        call: Call<ZamanliResponse>,
        response: Response<ZamanliResponse>,
    ) {
        cevap.al(response)
    }

    override fun onFailure(call: Call<ZamanliResponse>, t: Throwable) {}
}

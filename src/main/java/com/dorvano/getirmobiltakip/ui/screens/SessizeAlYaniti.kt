/*
 * Applies a settings reply to the mute row by passing ayar.sessize_kadar to sessizeAlSatiriDurum,
 * which receives bitis.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.BildirimAyarResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessizeAlYaniti internal constructor(
    private val bitis: MutableState<Double>,
) : Callback<BildirimAyarResponse> {
    override fun onResponse(
        call: Call<BildirimAyarResponse>,
        response: Response<BildirimAyarResponse>,
    ) {
        // This chain stops silently on a failed status, null body, success false or null ayar, and
        // leaves bitis unchanged.
        response.body()?.takeIf { response.isSuccessful && it.success }?.ayar?.let {
            sessizeAlSatiriDurum(bitis, it.sessize_kadar)
        }
    }

    override fun onFailure(call: Call<BildirimAyarResponse>, t: Throwable) {}
}

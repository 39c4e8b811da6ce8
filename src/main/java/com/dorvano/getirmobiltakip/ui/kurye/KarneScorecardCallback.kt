/*
 * Retrofit callback for the scorecard request that clears the caller's loading flag on both
 * outcomes. Only a successful reply marked successful is stored in the shared KuryeDurum.karne
 * state, and failures leave that state unchanged.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.ScorecardResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KarneScorecardCallback internal constructor(private val yukleniyor: MutableState<Boolean>) : Callback<ScorecardResponse> {
    override fun onResponse(call: Call<ScorecardResponse>, response: Response<ScorecardResponse>) {
        yukleniyor.value = false
        if (response.isSuccessful && response.body()?.success == true) KuryeDurum.karne.value = response.body()
    }

    override fun onFailure(call: Call<ScorecardResponse>, t: Throwable) {
        yukleniyor.value = false
    }
}

/*
 * Retrofit callback that moves a daily ranking reply into Compose state: both outcomes clear the
 * shared loading flag, and only a reply marked successful replaces the list.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DailyRankingItem
import com.dorvano.getirmobiltakip.model.DailyRankingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KarneGunlukCallback internal constructor(private val yukleniyor: MutableState<Boolean>, private val gunluk: MutableState<List<DailyRankingItem>?>) : Callback<DailyRankingResponse> {
    override fun onResponse(call: Call<DailyRankingResponse>, response: Response<DailyRankingResponse>) {
        yukleniyor.value = false
        // A null ranking becomes an empty list, so null in gunluk means nothing has loaded yet;
        // failures keep the old list.
        if (response.isSuccessful && response.body()?.success == true) gunluk.value = response.body()?.ranking ?: emptyList()
    }

    override fun onFailure(call: Call<DailyRankingResponse>, t: Throwable) {
        yukleniyor.value = false
    }
}

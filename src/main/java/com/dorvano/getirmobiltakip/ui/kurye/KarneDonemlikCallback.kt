/*
 * Retrofit callback that moves a leaderboard reply into Compose state: both outcomes clear the
 * shared loading flag, and only a reply marked successful replaces the list.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.LeaderboardItem
import com.dorvano.getirmobiltakip.model.LeaderboardResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KarneDonemlikCallback internal constructor(private val yukleniyor: MutableState<Boolean>, private val donemlik: MutableState<List<LeaderboardItem>?>) : Callback<LeaderboardResponse> {
    override fun onResponse(call: Call<LeaderboardResponse>, response: Response<LeaderboardResponse>) {
        yukleniyor.value = false
        // A null leaderboard becomes an empty list, so null in donemlik means nothing has loaded
        // yet; failures keep the old list.
        if (response.isSuccessful && response.body()?.success == true) donemlik.value = response.body()?.leaderboard ?: emptyList()
    }

    override fun onFailure(call: Call<LeaderboardResponse>, t: Throwable) {
        yukleniyor.value = false
    }
}

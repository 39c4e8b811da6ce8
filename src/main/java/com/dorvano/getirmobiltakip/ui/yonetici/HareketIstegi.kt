/*
 * Requests product movements from the shared Retrofit client, reading the day from the state's
 * current value at call time.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

internal suspend fun hareketIstegi(token: String, gun: MutableState<String>): Response<HareketYanit> =
  RetrofitClient.instance.getUrunHareketleri(token, gun.value)

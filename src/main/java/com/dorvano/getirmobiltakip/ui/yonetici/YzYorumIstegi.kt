package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

/**
 * Sends "1" only once yenile has gone above zero; otherwise "0" (the endpoint requires the flag).
 */
internal suspend fun yzYorumIstegi(token: String, tur: String, tarih: String, yenile: MutableState<Int>): Response<YzYorumYanit> = RetrofitClient.uzun.getYzYorum(token, tur, tarih, if (yenile.value > 0) "1" else "0")

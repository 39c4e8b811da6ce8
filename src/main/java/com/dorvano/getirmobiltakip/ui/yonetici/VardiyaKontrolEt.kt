/*
 * Sends the current schedule, plan and leave states to the server's check endpoint and returns the
 * raw Retrofit response.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

/** Mevcut plan ve izinleri sunucuya kontrol icin gonderir. */
internal suspend fun vardiyaKontrolEt(
    token: String,
    veriState: MutableState<VardiyaVeri?>,
    planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>
): Response<VardiyaIslemYanit> {
    // The states are read once, at call time; a non-2xx status does not throw and stays in the
    // returned response.
    return RetrofitClient.instance.postVardiyaKontrol(
        token,
        govde(veriState, planState, izinState)
    )
}

package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Taslak isteği: "hedef" = "plan" eklenmiş gövdeyle taslak ister.
suspend fun vardiyaTaslakIstegi(
    token: String,
    veriState: MutableState<VardiyaVeri?>,
    planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>,
): Response<VardiyaIslemYanit> = RetrofitClient.instance.postVardiyaTaslak(token, govde(veriState, planState, izinState, mapOf("hedef" to "plan")))

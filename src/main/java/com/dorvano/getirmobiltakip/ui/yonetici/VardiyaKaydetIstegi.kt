package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Kaydet isteği: varsayılan gövdeyle planı kaydeder.
suspend fun vardiyaKaydetIstegi(
    token: String,
    veriState: MutableState<VardiyaVeri?>,
    planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>,
): Response<VardiyaIslemYanit> = RetrofitClient.instance.postVardiyaKaydet(token, govde(veriState, planState, izinState))

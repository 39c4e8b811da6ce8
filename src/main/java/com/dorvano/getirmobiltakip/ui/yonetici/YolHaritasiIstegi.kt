package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Yol haritasi istegi; ilk istekte ilk parametresi "1" olarak gonderilir.
internal suspend fun yolHaritasiIstegi(token: String, ilk: Boolean): Response<YolYanit> =
    RetrofitClient.instance.getYolHaritasi(token, if (ilk) "1" else null)

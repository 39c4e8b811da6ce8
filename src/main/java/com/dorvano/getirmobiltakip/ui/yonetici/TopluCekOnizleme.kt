package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Verilen tür için toplu çekimi yalnızca önizleme olarak ister (plakalar belirtilmez)
internal suspend fun topluCekOnizle(token: String, tur: String): Response<TopluYanit> =
    RetrofitClient.instance.postTopluCek(token, TopluIstek(tur = tur, onizleme = true))

package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Sipariş detayı isteği
suspend fun siparisDetayIstek(siparisId: String, token: String): Response<SiparisDetayYanit> =
    RetrofitClient.instance.getSiparisDetay(token, siparisId)

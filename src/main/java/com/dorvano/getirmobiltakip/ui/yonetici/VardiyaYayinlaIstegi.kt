package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// Yayınla isteği: yalnızca haftayı gönderir.
suspend fun vardiyaYayinlaIstegi(token: String, veriState: MutableState<VardiyaVeri?>): Response<VardiyaIslemYanit> =
    RetrofitClient.instance.postVardiyaYayinla(token, mapOf("hafta" to (veriState.value?.hafta ?: "")))

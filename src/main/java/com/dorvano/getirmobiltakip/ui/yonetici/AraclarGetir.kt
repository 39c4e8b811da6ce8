package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

// elle yenilemede ikinci parametre "1" gönderilir
suspend fun araclarGetir(token: String, elle: MutableState<Boolean>): Response<ArYanit> =
    RetrofitClient.instance.getAraclar(token, if (elle.value) "1" else null)

/*
 * Fetches the getVardiyaMesai response, always passing 4 as the second argument.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

suspend fun mesaiSayfasiCagrisi(token: String): Response<VardiyaMesaiYanit> =
    RetrofitClient.instance.getVardiyaMesai(token, 4)

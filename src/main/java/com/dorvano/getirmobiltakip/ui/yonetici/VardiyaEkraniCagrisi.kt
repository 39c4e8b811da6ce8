/*
 * Fetches the getVardiya response for the week string held in Compose state, read when the call
 * runs.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

suspend fun vardiyaEkraniCagrisi(token: String, hafta: MutableState<String>): Response<VardiyaYanit> =
    RetrofitClient.instance.getVardiya(token, hafta.value)

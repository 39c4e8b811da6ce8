/*
 * Suspends to fetch AI sample questions through the shared Retrofit client, returning the raw
 * Response.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

suspend fun sorSekmesiYzOrnekleri(token: String): Response<YzOrnekYanit> =
    RetrofitClient.instance.getYzOrnekler(token)

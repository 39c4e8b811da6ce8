/*
 * Requests a vehicle's km data for the 30 days ending at the given date, sent as ISO date strings.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.time.LocalDate
import retrofit2.Response

suspend fun aracKmGetir(token: String, id: Int, bit: LocalDate): Response<ArKmYanit> =
    RetrofitClient.instance.getAracKm(token, id, bit.minusDays(30).toString(), bit.toString())

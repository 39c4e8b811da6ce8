/*
 * Posts a question and the earlier exchanges to postYzSor on the uzun client, with the token
 * passed separately.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

internal suspend fun sorGonderIstegi(token: String, soru: String, onceki: List<Map<String, String>>): Response<YzSorYanit> {
    // kaynak is always "android", and onceki is sent unchanged as gecmis.
    val govde = mapOf("soru" to soru, "gecmis" to onceki, "kaynak" to "android")
    return RetrofitClient.uzun.postYzSor(token, govde)
}

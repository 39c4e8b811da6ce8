/*
 * Fetches one order's detail by token and order id and returns the raw Retrofit Response, so
 * callers check the status and body themselves.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

private suspend fun siparisDetayCek(token: String, sid: String): Response<SiparisDetayYanit> =
    RetrofitClient.instance.getSiparisDetay(token, sid)

package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

/**
 * SfIptalDiyalog ici; SF iptal istegini uzun istemci uzerinden POST eder.
 */
internal suspend fun sfIptalGonderIstek(token: String, g: Map<String, Any>): Response<SfIptalSonuc> {
    // The Response is returned as is. HTTP error codes do not throw, so callers must check
    // isSuccessful.
    return RetrofitClient.uzun.postSfIptal(token, g)
}

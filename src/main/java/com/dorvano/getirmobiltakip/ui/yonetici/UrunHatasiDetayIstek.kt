package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

import retrofit2.Response

/** Ürün Hataları: dava detay isteği. */
internal fun urunHatasiDetayIstek(
    token: String,
    caseId: String,
    logId: String
): suspend () -> Response<UhDetay> = {
    RetrofitClient.instance.getUrunHatasiDetay(token, caseId, logId)
}

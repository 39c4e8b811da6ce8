package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

import retrofit2.Response

/** Ürün Hataları: özet isteği. */
internal fun urunHatasiOzetIstek(
    token: String
): suspend () -> Response<UhOzet> = {
    RetrofitClient.instance.getUrunHatasiOzet(token)
}

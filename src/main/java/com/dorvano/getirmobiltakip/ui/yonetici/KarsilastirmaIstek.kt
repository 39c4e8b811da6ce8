/*
 * Passes token and donem unchanged to RetrofitClient.instance.getKarsilastirma and returns its
 * result.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun karsilastirmaIstek(token: String, donem: String) =
    RetrofitClient.instance.getKarsilastirma(token, donem)

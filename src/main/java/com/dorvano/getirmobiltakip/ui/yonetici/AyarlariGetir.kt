/*
 * Returns whatever RetrofitClient.instance.getAyarlar yields for the token, suspending meanwhile.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun ayarlariGetir(token: String) =
    RetrofitClient.instance.getAyarlar(token)

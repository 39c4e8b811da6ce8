/*
 * Requests history with the gun and tur values as they stand when called.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun islemGecmisiGetir(token: String, gun: MutableState<Int>, tur: MutableState<String?>) =
    RetrofitClient.instance.getIslemGecmisi(token, gun.value, tur.value)

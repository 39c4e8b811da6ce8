/*
 * Passes t to RetrofitClient's getKuryeIhtiyaci and returns that call's result unchanged.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun kuryeIhtiyaciIstegi(t: String) = RetrofitClient.instance.getKuryeIhtiyaci(t)

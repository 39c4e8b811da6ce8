/*
 * Forwards token and gun to RetrofitClient.instance.getKuryeKarne, suspending until it returns.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun kuryeKarneIstek(token: String, gun: Int) =
    RetrofitClient.instance.getKuryeKarne(token, gun)

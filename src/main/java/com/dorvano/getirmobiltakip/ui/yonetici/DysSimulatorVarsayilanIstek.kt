/*
 * Suspends while RetrofitClient.instance.getSimulatorVarsayilan is called with only the token.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun dysSimulatorVarsayilanIstek(token: String) =
    RetrofitClient.instance.getSimulatorVarsayilan(token)

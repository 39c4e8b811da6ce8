/*
 * Passes token and body map unchanged to RetrofitClient.instance.postSimulator, suspending until
 * it returns.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

internal suspend fun dysSimulatorPostIstek(token: String, govde: Map<String, Any>) =
    RetrofitClient.instance.postSimulator(token, govde)

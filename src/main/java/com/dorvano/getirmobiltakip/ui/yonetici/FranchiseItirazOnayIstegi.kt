/*
 * Builds a suspend request that submits the objection with onay set to true. Because the lambda
 * captures the MutableState objects, metin and tip are read when the request runs, not when it is
 * built.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

internal fun franchiseItirazOnayIstegi(
    token: String,
    franchise: UhFranchise,
    metin: MutableState<String>,
    tip: MutableState<String>
): suspend () -> Response<UhIslemYanit> = {
    RetrofitClient.instance.postUrunHatasiItiraz(
        token,
        mapOf("log_id" to (franchise.log_id ?: ""), "metin" to metin.value, "reason_id" to tip.value, "onay" to true)
    )
}

/*
 * Posts the entered number with the raf's name, runs onDegisti through DegisimCallback when the
 * call ends, and clears the edited raf at once.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DepoEsikRequest
import com.dorvano.getirmobiltakip.model.DepoRaf
import com.dorvano.getirmobiltakip.network.RetrofitClient

class DepoEsikKaydet(
    private val token: String,
    private val raf: DepoRaf,
    private val degerState: MutableState<String>,
    private val onDegisti: () -> Unit,
    private val duzenlenenState: MutableState<DepoRaf?>,
) : () -> Unit {
    override fun invoke() {
        // Blank or non-numeric text is sent as 0.
        val kap = degerState.value.toIntOrNull() ?: 0
        RetrofitClient.instance
            .postAdminDepoEsik(token, DepoEsikRequest(raf.ad.orEmpty(), kap))
            .enqueue(DegisimCallback(onDegisti))
        // Runs right after enqueue, before any reply arrives.
        duzenlenenState.value = null
    }
}

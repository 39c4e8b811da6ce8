/*
 * Binds one detail record to a callback as a no-argument function, reading kurye only when
 * invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay

/**
 * Detaydaki kurye adını onKurye'ye iletir.
 */
private class AdminDetayKuryeSecim(
    private val onKurye: (String) -> Unit,
    private val d: HaritaSiparisDetay
) : () -> Unit {
    override operator fun invoke() {
        val kurye = d.kurye
        // A missing kurye is sent as an empty string, so onKurye never receives null.
        onKurye(kurye ?: "")
    }
}

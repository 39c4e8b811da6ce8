/*
 * Function object that reads the detail's kurye field each time it is invoked, not when built.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay

/**
 * Detaydaki kurye adını onIz'e iletir.
 */
private class AdminDetayIzSecim(
    private val onIz: (String) -> Unit,
    private val d: HaritaSiparisDetay
) : () -> Unit {
    override operator fun invoke() {
        val kurye = d.kurye
        // A null kurye reaches onIz as an empty string.
        onIz(kurye ?: "")
    }
}

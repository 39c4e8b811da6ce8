/*
 * Stores its fixed secilen value into tur, which ProfilKaydetAction sends with the litre value.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class TurSecAction(
    private val secilen: String,
    private val tur: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        tur.value = secilen
    }
}

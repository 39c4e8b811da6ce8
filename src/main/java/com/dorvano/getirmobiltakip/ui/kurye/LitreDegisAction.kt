package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class LitreDegisAction(
    private val litre: MutableState<String>,
) : (String) -> Unit {
    /**
     * Text is stored unparsed; ProfilKaydetAction parses and range-checks it on save.
     */
    override fun invoke(girdi: String) {
        // Virgülle girilen ondalık ayırıcı noktaya çevrilir
        litre.value = girdi.replace(",", ".")
    }
}

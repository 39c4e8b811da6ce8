/*
 * Cancels editing by clearing the selected raf, which DepoEsikKaydet also does after saving.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DepoRaf

class DuzenlemeIptal(private val duzenlenenState: MutableState<DepoRaf?>) : () -> Unit {
    override fun invoke() {
        duzenlenenState.value = null
    }
}

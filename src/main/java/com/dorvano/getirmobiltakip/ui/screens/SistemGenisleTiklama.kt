package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

/** "Hata özetini göster/gizle" düğmesine verilen tıklamanın davranışı. */
internal class SistemGenisleTiklama(
    private val genisleState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Each tap flips the flag, and SistemGenisleMetin reads the same state for its label.
        genisleState.value = !genisleState.value
    }
}

/*
 * Flips the shared profilAc flag on each call; DuzenleButonMetni reads it for its label.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class ProfilAcToggle(
    private val profilAc: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        profilAc.value = !profilAc.value
    }
}

/*
 * Uses the same dialog flag as the confirm action, but only hides the dialog.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

// Çıkış diyaloğunu çıkış yapmadan kapatır.
internal class CikisSorDismissAction(
    private val cikisSor: MutableState<Boolean>
) {
    fun invoke() {
        cikisSor.value = false
    }
}

/*
 * Clears the shared dialog flag, then runs the logout callback.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

// Çıkış onaylanınca diyaloğu kapatıp çıkışı başlatır.
internal class CikisSorConfirmAction(
    private val onCikis: () -> Unit,
    private val cikisSor: MutableState<Boolean>
) {
    fun invoke() {
        // Cleared first, so the dialog is hidden before logout starts.
        cikisSor.value = false
        onCikis()
    }
}

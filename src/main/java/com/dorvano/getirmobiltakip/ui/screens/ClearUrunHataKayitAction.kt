/*
 * A no-argument callback that sets the urunHataKayit state back to null when invoked.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearUrunHataKayitAction(private val urunHataKayit: MutableState<String?>) :
    () -> Unit {
    override fun invoke() {
        urunHataKayit.value = null
    }
}

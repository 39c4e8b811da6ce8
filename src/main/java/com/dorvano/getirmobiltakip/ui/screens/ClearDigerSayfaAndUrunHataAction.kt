/*
 * A no-argument callback that sets both digerSayfa and urunHataKayit to null in a single
 * invocation.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearDigerSayfaAndUrunHataAction(
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        digerSayfa.value = null
        urunHataKayit.value = null
    }
}

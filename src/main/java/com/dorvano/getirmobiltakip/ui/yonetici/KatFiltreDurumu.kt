/*
 * Supplies a new Compose state holding a nullable string that starts as null, meaning no filter.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Kat filtresinin başlangıç durumu (filtre yok). */
internal object KatFiltreDurumu : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}


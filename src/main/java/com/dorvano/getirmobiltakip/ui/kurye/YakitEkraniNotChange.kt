/*
 * Copies each edit of the note field into note, unchanged.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

internal class YakitEkraniNotChange(
    private val note: MutableState<String>
) : (String) -> Unit { override fun invoke(deger: String) { note.value = deger } }

/*
 * Callback that writes the given index into the shared karneAlt state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState

class KarneAltSelect(private val karneAlt: MutableIntState) : (Int) -> Unit { override fun invoke(it: Int) { karneAlt.intValue = it } }

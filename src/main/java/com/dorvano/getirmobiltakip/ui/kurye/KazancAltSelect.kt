/*
 * Callback that stores the given index in kazancAlt, so composables reading it recompose.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState

class KazancAltSelect(private val kazancAlt: MutableIntState) : (Int) -> Unit { override fun invoke(it: Int) { kazancAlt.intValue = it } }

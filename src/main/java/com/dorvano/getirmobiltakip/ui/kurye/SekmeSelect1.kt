/*
 * Callback that switches the shared tab state to index 1, the Araç entry.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState

class SekmeSelect1(private val sekme: MutableIntState) : () -> Unit { override fun invoke() { sekme.intValue = 1 } }

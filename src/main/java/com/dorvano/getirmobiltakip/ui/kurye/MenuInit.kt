/*
 * Creates a new nullable string state starting as null; each call gives a separate state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MenuInit : () -> MutableState<String?> { override fun invoke(): MutableState<String?> = mutableStateOf(null) }

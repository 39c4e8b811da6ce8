/*
 * Creates a new tab-index state starting at zero, which matches the first navigation entry.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object SekmeInit : () -> MutableIntState { override fun invoke(): MutableIntState = mutableIntStateOf(0) }

/*
 * Makes a new integer state starting at zero; each call returns a separate, unshared state.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object KazancAltInit : () -> MutableIntState { override fun invoke(): MutableIntState = mutableIntStateOf(0) }

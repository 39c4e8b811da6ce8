/*
 * Supplies a new Compose integer state whose starting value is 60.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DdsGunState : () -> MutableState<Int> { override fun invoke() = mutableStateOf(60) }

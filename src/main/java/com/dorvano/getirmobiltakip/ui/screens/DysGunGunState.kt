/*
 * Creates a new Compose integer state whose initial value is 60 on every call.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DysGunGunState : () -> MutableState<Int> { override fun invoke() = mutableStateOf(60) }

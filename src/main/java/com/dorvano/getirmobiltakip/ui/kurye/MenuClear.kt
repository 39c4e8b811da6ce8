/*
 * Resets the shared menu state to null, meaning no menu entry is chosen.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

class MenuClear(private val menu: MutableState<String?>) : () -> Unit { override fun invoke() { menu.value = null } }

/*
 * Callback that stores the given string as the current menu state value.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

class MenuSet(private val menu: MutableState<String?>) : (String) -> Unit { override fun invoke(it: String) { menu.value = it } }

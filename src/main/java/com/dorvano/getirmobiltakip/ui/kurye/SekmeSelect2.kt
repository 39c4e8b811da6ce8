/*
 * Callback that switches the shared tab state to index 2, the Kazanç entry.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState

class SekmeSelect2(private val sekme: MutableIntState) : () -> Unit { override fun invoke() { sekme.intValue = 2 } }

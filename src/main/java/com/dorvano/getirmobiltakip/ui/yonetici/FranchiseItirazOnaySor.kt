/*
 * Returns a handler that sets onaySor to true to open the confirmation step.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

internal fun franchiseItirazOnaySor(onaySor: MutableState<Boolean>): () -> Unit = {
    onaySor.value = true
}

package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Writes go into the screen's own MutableState, so composables reading dndIzni recompose with the
 * new value.
 */
private class DndIzniLambda(
    private val context: Context,
    private val dndIzni: MutableState<Boolean>
) : () -> Unit {
    // Re-reads the current Do Not Disturb access and stores it in the screen state
    override fun invoke() {
        dndIzni.value = dndIzniVar(context)
    }
}

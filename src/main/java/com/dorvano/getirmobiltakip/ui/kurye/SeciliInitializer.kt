/*
 * Supplies an integer state starting at zero through a no-argument function object, usable as a
 * factory.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object SeciliInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}

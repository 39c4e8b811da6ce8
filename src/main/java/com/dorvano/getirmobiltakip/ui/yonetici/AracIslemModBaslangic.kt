/*
 * Supplies a factory that creates fresh mutable string state starting at "ikmal".
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val AracIslemModBaslangic: () -> MutableState<String> = { mutableStateOf("ikmal") }

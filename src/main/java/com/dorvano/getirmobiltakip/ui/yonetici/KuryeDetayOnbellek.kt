/*
 * Single app-wide observable holder for a KuryeDetayYanit, null until something assigns it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// İstemci tarafı önbellek
object KuryeDetayOnbellek {
    val veri: MutableState<KuryeDetayYanit?> = mutableStateOf(null)
}

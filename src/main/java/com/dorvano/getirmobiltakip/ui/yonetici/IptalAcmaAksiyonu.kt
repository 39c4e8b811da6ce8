/*
 * Wraps a shared Compose state flag as a no-argument click callback.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState

// İptal diyaloğunu açar
internal class IptalAcmaAksiyonu(private val iptalAcik: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { iptalAcik.value = true }
}

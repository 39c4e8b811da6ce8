/*
 * Flips the voice flag and saves the new value under "verim_sesli" so it outlasts restarts; apply
 * writes asynchronously.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

private class VerimSesliToggle(
    private val tercih: SharedPreferences,
    private val sesli: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        sesli.value = !sesli.value
        tercih.edit().putBoolean("verim_sesli", sesli.value).apply()
    }
}

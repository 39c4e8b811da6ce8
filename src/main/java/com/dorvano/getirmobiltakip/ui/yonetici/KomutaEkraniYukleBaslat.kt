/*
 * Click handler that starts one yukle call, with the extra true argument, in kapsam and returns at
 * once without waiting for it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KomutaEkraniYukleBaslat(
    private val kapsam: CoroutineScope,
    private val context: Context,
    private val veri: MutableState<KomutaYanit?>,
    private val hata: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Each click launches a separate coroutine, so loads from repeated clicks can overlap.
        kapsam.launch {
            yukle(context, veri, hata, true)
        }
    }
}

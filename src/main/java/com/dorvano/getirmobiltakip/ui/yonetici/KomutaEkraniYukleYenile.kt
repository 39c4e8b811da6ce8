/*
 * Runs one yukle call with the extra true argument, setting yenileniyor to true before it and
 * false after it.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

import androidx.compose.runtime.MutableState

suspend fun komutaEkraniYukleYenile(
    yenileniyor: MutableState<Boolean>,
    context: Context,
    veri: MutableState<KomutaYanit?>,
    hata: MutableState<String?>,
) {
    // This is set before the suspending call, so observers see true for the whole load.
    yenileniyor.value = true
    yukle(context, veri, hata, true)
    yenileniyor.value = false
}

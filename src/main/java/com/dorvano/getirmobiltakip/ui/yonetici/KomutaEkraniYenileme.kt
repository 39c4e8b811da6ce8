/*
 * Repeatedly loads data into veri and hata for as long as the calling coroutine stays active.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/** 15 sn periyodik yenile — kapsam iptal olunca biter. */
suspend fun komutaEkraniYenileme(
    context: Context,
    veri: MutableState<KomutaYanit?>,
    hata: MutableState<String?>,
) {
    while (true) {
        // The load runs before the wait, so the first data arrives without a 15-second delay.
        yukle(context, veri, hata)
        // The wait starts only after yukle returns, so each cycle takes the load time plus 15 000
        // ms.
        delay(15_000)
    }
}

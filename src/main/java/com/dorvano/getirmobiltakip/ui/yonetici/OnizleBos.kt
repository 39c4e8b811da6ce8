package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Boş damacana toplama türünü önizler. */
internal class OnizleBos(
        private val kapsam: CoroutineScope,
        private val tur: MutableState<String?>,
        private val calisiyor: MutableState<Boolean>,
        private val hata: MutableState<String?>,
        private val token: String,
        private val onizleme: MutableState<TopluYanit?>,
        private val secili: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() =
            onizle(kapsam, tur, calisiyor, hata, token, onizleme, secili, "bos")
}

/**
 * Asks for the preview of toplu çekim type t (TopluCekDialog's onizle): tur is set and
 * any earlier error cleared first; every plate in the plan starts checked.
 */
internal fun onizle(
        kapsam: CoroutineScope,
        tur: MutableState<String?>,
        calisiyor: MutableState<Boolean>,
        hata: MutableState<String?>,
        token: String,
        onizleme: MutableState<TopluYanit?>,
        secili: MutableState<Set<String>>,
        t: String
) {
    tur.value = t; calisiyor.value = true; hata.value = null
    kapsam.launch {
        val (r2, err) = yIstek { topluCekOnizle(token, t) }
        // Every plate in the plan starts checked. Entries with a null plaka are left out of
        // the selection.
        if (r2 != null) { onizleme.value = r2; secili.value = (r2.plan ?: emptyList()).mapNotNull { it.plaka }.toSet() }
        else hata.value = err
        // The spinner is cleared whether the request succeeded or failed.
        calisiyor.value = false
    }
}

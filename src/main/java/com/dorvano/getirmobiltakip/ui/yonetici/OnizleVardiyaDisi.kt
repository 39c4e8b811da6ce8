/*
 * Zero-argument callback that previews the "vardiya_disi" type by handing its shared states to
 * onizle, which sets tur, shows the spinner, requests the plan and selects every plate it lists.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Vardiya dışı türünü önizler. */
internal class OnizleVardiyaDisi(
        private val kapsam: CoroutineScope,
        private val tur: MutableState<String?>,
        private val calisiyor: MutableState<Boolean>,
        private val hata: MutableState<String?>,
        private val token: String,
        private val onizleme: MutableState<TopluYanit?>,
        private val secili: MutableState<Set<String>>
) : () -> Unit {
    /**
     * Only the type string differs from OnizleBos.
     */
    override fun invoke() =
            onizle(
                    kapsam,
                    tur,
                    calisiyor,
                    hata,
                    token,
                    onizleme,
                    secili,
                    "vardiya_disi"
            )
}

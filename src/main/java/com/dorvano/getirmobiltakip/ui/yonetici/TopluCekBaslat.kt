/*
 * Starts the toplu çekim for the checked plates: the spinner is shown and any old error cleared,
 * then a coroutine posts the request and writes either the reply into sonuc or the error message
 * into hata.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Seçili araçlar için toplu çekimi başlatır; sonucu ya da hatayı state'e yazar. */
internal class TopluCekBaslat(
        private val kapsam: CoroutineScope,
        private val calisiyor: MutableState<Boolean>,
        private val token: String,
        private val tur: MutableState<String?>,
        private val secili: MutableState<Set<String>>,
        private val sonuc: MutableState<TopluYanit?>,
        private val hata: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        calisiyor.value = true
        hata.value = null
        kapsam.launch {
            val (yanit, s) = yIstek {
                // tur and secili are read when the coroutine runs, and a null tur falls back to
                // "bos".
                RetrofitClient.instance.postTopluCek(
                        token,
                        TopluIstek(
                                tur.value ?: "bos",
                                secili.value.toList(),
                                false
                        )
                )
            }
            if (yanit != null) sonuc.value = yanit else hata.value = s
            // The spinner is cleared on success and failure alike.
            calisiyor.value = false
        }
    }
}

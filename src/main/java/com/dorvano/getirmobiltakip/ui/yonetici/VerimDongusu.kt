/*
 * Polls the efficiency endpoint forever: each result fills the shared data state or the error
 * state, then it waits and asks again, ending only when its coroutine is cancelled.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.delay

internal suspend fun verimYenilemeDongusu(
    token: String,
    zorla: MutableState<Boolean>,
    veri: MutableState<VerimYanit?>,
    hata: MutableState<String?>,
) {
    val istek = suspend {
        // Read on every call, so a force set during the wait reaches only the next request.
        RetrofitClient.instance.getVerimAsistani(token, if (zorla.value) "1" else null)
    }
    // Başarılı yanıtta veri güncellenir ve hata temizlenir; aksi halde hata mesajı yazılır.
    fun uygula(yanit: VerimYanit?, reason: String?) {
        if (yanit != null && yanit.success) {
            veri.value = yanit
            hata.value = null
        } else {
            // A failure keeps the previous data; the reason wins over the server message.
            hata.value = reason ?: yanit?.message ?: "Veri alınamadı"
        }
    }

    var sonuc = yIstek(istek)
    while (true) {
        val yanit = sonuc.first
        zorla.value = false
        uygula(yanit, sonuc.second)
        val kokSurecinde = yanit?.kok_hazirlaniyor == true
        // Kök hazırlanırken 5 sn, aksi halde 20 sn sonra yeniden sorulur.
        val aralik = if (kokSurecinde) 5_000L else 20_000L
        delay(aralik)
        sonuc = yIstek(istek)
    }
}

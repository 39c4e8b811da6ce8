/*
 * Reloads one courier's details by name every 20 seconds. The loop ends when the session token is
 * gone or the coroutine is cancelled. Each good reply goes into yState and KuryeDetayOnbellek.veri
 * and clears hataState. A failure only sets an error message, so the last good data stays visible.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** Kurye detayını 20 saniyede bir yeniden çeken döngü. */
internal suspend fun kuryeDetayVeriDongusu(
    context: Context,
    ad: String,
    yState: MutableState<KuryeDetayYanit?>,
    hataState: MutableState<String?>,
) {
    while (true) {
        // A missing token ends the loop for good instead of retrying.
        val token = SessionManager.getToken(context) ?: break
        try {
            val r       = RetrofitClient.instance.getKuryeDetay(token, ad)
            val gelen   = r.body()
            if (r.isSuccessful && gelen != null && gelen.success) {
                yState.value = gelen
                hataState.value = null
                KuryeDetayOnbellek.veri.value = gelen
            } else {
                // empty is true only when there is no body and nothing was loaded before, for
                // example a first request that returns 404 with no body.
                val empty = gelen == null && yState.value == null
                hataState.value =
                    when {
                        r.code() == 401 || r.code() == 403 -> "Oturum geçersiz: çıkıp tekrar girin."
                        r.code() == 404 && empty ->
                            "Sunucu güncel değil ya da kurye bulunamadı (404)."
                        r.code() == 404 && gelen != null ->
                            gelen.message ?: "Kurye bulunamadı"
                        r.code() == 404 -> "Kurye bulunamadı"
                        else -> "Veri alınamadı (HTTP ${r.code()})"
                    }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            hataState.value = "Bağlantı hatası: ${e.message}"
        }
        // The wait also runs after errors, so failed requests are retried at the same 20 second
        // pace.
        delay(20_000)
    }
}

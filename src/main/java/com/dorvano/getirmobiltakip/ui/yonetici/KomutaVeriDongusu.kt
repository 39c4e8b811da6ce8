package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.delay

/** Komuta verisini 15 saniyede bir yeniden çeken döngü. */
private suspend fun komutaVeriDongusu(
    context: Context,
    veriState: MutableState<KomutaYanit?>,
    hataState: MutableState<String?>,
) {
    while (true) {
        // The loop stops once the session token is gone.
        val token = SessionManager.getToken(context) ?: break
        try {
            val r = RetrofitClient.instance.getKomuta(token)
            if (r.success) {
                veriState.value = r
                hataState.value = null
            } else {
                // Previous data stays on screen; only the error text is replaced.
                hataState.value = r.message ?: "Sunucu hatası"
            }
        } catch (e: Exception) {
            hataState.value = "Bağlantı hatası: ${e.message}"
        }
        // A 15 s pause follows every attempt, including failed ones.
        delay(15_000)
    }
}

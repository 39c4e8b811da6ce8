/*
 * Fetches the command data once with the stored session token. The reply goes into veriState and
 * any error text into hataState. On success both are set together, so an earlier error is cleared
 * as soon as data arrives.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CancellationException

/**
 * Komuta verisini bir kez çeker; [zorla] sunucu önbelleğini atlatır. 15 sn döngüsü
 * [komutaEkraniYenileme]'dir.
 */
internal suspend fun yukle(
    context: Context,
    veriState: MutableState<KomutaYanit?>,
    hataState: MutableState<String?>,
    zorla: Boolean = false,
) {
    // Without a session token nothing is fetched.
    val token = SessionManager.getToken(context) ?: return
    try {
        // When zorla is true the client gets "1" as its second argument; otherwise it gets null.
        val r = RetrofitClient.instance.getKomuta(token, if (zorla) "1" else null)
        if (r.success) {
            veriState.value = r
            hataState.value = null
        } else {
            // A failed reply keeps the previous veriState value and only replaces the error text.
            hataState.value = r.message ?: "Sunucu hatası"
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine stops instead of showing it as a
        // connection error.
        throw e
    } catch (e: Exception) {
        hataState.value = "Bağlantı hatası: ${e.message}"
    }
}

/*
 * Awaits the message post, then clears the sending flag. A successful body replaces the shown
 * detail and empties the draft; any other outcome shows a long error toast.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendMessageCoroutine(context: Context, token: String, kid: String, yeniMesaj: MutableState<String>, gonderiliyor: MutableState<Boolean>, veri: MutableState<UhDetay?>) {
    val result = yIstek {
        sendMessageRequest(token, kid, yeniMesaj)
    }
    // Cleared before the result is checked, so the button leaves its sending state on both
    // outcomes.
    gonderiliyor.value = false
    val body = result.first
    val errMsg = result.second
    if (body != null && body.success) {
        veri.value = body
        yeniMesaj.value = ""
        Toast.makeText(context, "✅ Mesaj gönderildi", Toast.LENGTH_SHORT).show()
    } else {
        // Uses the error text first, then the server message, then a fixed fallback.
        val hata = errMsg
            ?: body?.message
            ?: "Gönderilemedi"
        Toast.makeText(context, "⚠️ $hata", Toast.LENGTH_LONG).show()
    }
}

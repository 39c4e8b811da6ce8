/*
 * Performs one send with the stored session token, then clears the sending flag. On success it
 * toasts the device count and calls onKapat; otherwise it toasts the best available error text.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.SessionManager

internal class BildirimGonderGorevi(
    private val context: Context,
    private val onKapat: () -> Unit,
    private val ad: String,
    private val baslik: MutableState<String>,
    private val mesaj: MutableState<String>,
    private val gonderiliyor: MutableState<Boolean>,
) {
    suspend fun calistir() {
        // A missing token becomes an empty string, so the request is still attempted.
        val token = SessionManager.getToken(context).orEmpty()
        val (yanit, hata) = yIstek { BildirimGonderCagrisi(token, ad, baslik, mesaj)() }
        // Reset before branching, so the button re-enables on both success and failure.
        gonderiliyor.value = false
        if (yanit?.success == true) {
            // Falls back from basarili to cihaz to 1; for example, basarili null and cihaz 3 gives
            // 3.
            val adet = yanit.basarili ?: yanit.cihaz ?: 1
            Toast.makeText(context, "✅ Gönderildi ($adet cihaz)", Toast.LENGTH_LONG).show()
            onKapat()
        } else {
            val mesaj = hata ?: yanit?.mesaj ?: yanit?.message ?: "Gönderilemedi"
            Toast.makeText(context, mesaj, Toast.LENGTH_LONG).show()
        }
    }
}

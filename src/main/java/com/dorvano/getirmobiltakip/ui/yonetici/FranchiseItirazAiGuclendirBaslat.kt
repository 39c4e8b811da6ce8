/*
 * Returns a click handler that sends the current text to the long-timeout Retrofit client for an
 * AI rewrite. On success it swaps the text in and keeps the previous text in yzEski so it can be
 * undone. A Toast is shown on every outcome.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Yapay zeka ile güçlendir: [metin] yapay zekaya yeniden yazdırılır; başarılıysa
 * eski metin [yzEski] içinde saklanır, böylece geri alınabilir.
 * Sessizlik olmasın: hem "değişti" hem "değişmedi" durumunda mesaj gösterilir.
 */
internal fun franchiseItirazAiGuclendirBaslat(
    kapsam: CoroutineScope,
    calisiyor: MutableState<Boolean>,
    token: String,
    franchise: UhFranchise,
    metin: MutableState<String>,
    yzEski: MutableState<String?>,
    context: Context
): () -> Unit = {
    calisiyor.value = true
    kapsam.launch {
        // A missing log_id is sent as an empty string, and metin.value is read when the handler
        // runs.
        val (yanit, sHata) = yIstek {
            RetrofitClient.uzun.postYzItiraz(token, mapOf("log_id" to (franchise.log_id ?: ""), "metin" to metin.value))
        }
        // The busy flag is cleared before the result is checked, so it resets on both success and
        // failure.
        calisiyor.value = false
        val yeniMetin = yanit?.metin
        if (yanit != null && yanit.success && !yeniMetin.isNullOrBlank()) {
            // The old text must be saved before metin is overwritten, or
            // franchiseItirazEskiMetinGeriAl would have nothing to restore.
            yzEski.value = metin.value
            metin.value = yeniMetin
            Toast.makeText(
                context,
                "🤖 Metin güçlendirildi — kontrol edin; gönderim yine onayınızla.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // The message is picked in this order: the server's message, then the request error,
            // then the fixed fallback.
            Toast.makeText(
                context,
                "⚠️ " + (yanit?.message ?: sHata ?: "yapay zeka cevap vermedi"),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

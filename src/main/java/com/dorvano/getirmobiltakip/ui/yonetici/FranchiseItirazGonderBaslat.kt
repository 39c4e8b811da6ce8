/*
 * Returns a handler that saves the objection as a draft through the Taslak endpoint, sending
 * log_id, text and reason id, then reports the result in a short Toast. Unlike the AI handler, it
 * sets no busy flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Taslağı kaydet (yazmış ama henüz göndermemiş). */
internal fun franchiseItirazGonderBaslat(
    kapsam: CoroutineScope,
    token: String,
    franchise: UhFranchise,
    metin: MutableState<String>,
    tip: MutableState<String>,
    context: Context
): () -> Unit = {
    kapsam.launch {
        val (yanit, sHata) = yIstek {
            RetrofitClient.instance.postUrunHatasiTaslak(
                token,
                mapOf("log_id" to (franchise.log_id ?: ""), "metin" to metin.value, "reason_id" to tip.value)
            )
        }
        // A request error from yIstek takes priority. If there is none, success shows the saved
        // message; otherwise the server message or "Kaydedilemedi" is shown.
        Toast.makeText(
            context,
            sHata ?: (if (yanit != null && yanit.success) "Taslak kaydedildi" else yanit?.message ?: "Kaydedilemedi"),
            Toast.LENGTH_SHORT
        ).show()
    }
}

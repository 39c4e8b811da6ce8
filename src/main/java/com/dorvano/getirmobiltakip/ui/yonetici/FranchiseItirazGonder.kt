/*
 * Sends the objection request built from the dialog state, clears the busy flag whether the send
 * succeeds or fails, and reports the result in a long Toast.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

/** İtiraz gönderme işlemi. */
internal suspend fun franchiseItirazGonder(
    yenile: () -> Unit,
    token: String,
    f: UhFranchise,
    metin: MutableState<String>,
    tip: MutableState<String>,
    calisiyor: MutableState<Boolean>,
    context: Context
) {
    val (s, hata) = yIstek(franchiseItirazOnayIstegi(token, f, metin, tip))
    calisiyor.value = false
    if (s?.success == true) {
        val kalan = s.kalan_hak?.let { " · kalan hak: $it" } ?: ""
        Toast.makeText(context, "✅ İtiraz gönderildi$kalan", Toast.LENGTH_LONG).show()
        yenile()
    } else {
        // The request error comes first, then the server message, then the fixed fallback text.
        Toast.makeText(context, "⚠️ ${hata ?: s?.message ?: "Gönderilemedi"}", Toast.LENGTH_LONG).show()
    }
}

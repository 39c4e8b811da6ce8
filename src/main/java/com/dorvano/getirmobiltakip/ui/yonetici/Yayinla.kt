/*
 * Publishes the week taken from veriState and reports the result in a single long toast. Only a
 * successful reply bumps the reload counter. islemState is cleared in both cases.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

// Yayınla: yayın isteği, başarıda yenileme sayacını artırır.
suspend fun yayinla(
    context: Context,
    token: String,
    veriState: MutableState<VardiyaVeri?>,
    yenileState: MutableState<Int>,
    islemState: MutableState<String?>,
) {
    val (yanit, hata) = yIstek { vardiyaYayinlaIstegi(token, veriState) }
    val mesaj = when {
        // When gonderilen is 5, the text becomes "✅ Yayınlandı · 5 bildirim". When it is null, the
        // suffix is left out.
        yanit?.success == true -> "✅ Yayınlandı" + (yanit.gonderilen?.let { " · $it bildirim" } ?: "")
        else -> hata ?: yanit?.message ?: "Yayınlanamadı"
    }
    Toast.makeText(context, mesaj, Toast.LENGTH_LONG).show()
    // Checked again after the toast, so a failed publish leaves the counter unchanged.
    if (yanit?.success == true) yenileState.value = yenileState.value + 1
    islemState.value = null
}

/*
 * Asks the server for a draft plan built from the current states and, if one comes back, replaces
 * planState with it. The draft is only local: it sets the unsaved flag so that kaydet must still
 * send it. Either outcome ends with a toast and cleared islemState.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

// Taslak Oluştur: taslak isteği → plana uygula → kontrol.
suspend fun taslakOlustur(
    context: Context, token: String,
    veriState: MutableState<VardiyaVeri?>, planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>, kontrolState: MutableState<VKontrol?>,
    degistiState: MutableState<Boolean>, islemState: MutableState<String?>,
) {
    val (yanit, hata) = yIstek { vardiyaTaslakIstegi(token, veriState, planState, izinState) }
    val veri = yanit?.veri
    // Success here is judged only by whether the reply carries plan data, not by its success flag.
    if (veri != null) {
        planState.value = veri
        kontrolState.value = yanit?.kontrol ?: kontrolState.value
        // Marked changed because the applied draft is not yet stored; kaydet resets this to false
        // after saving.
        degistiState.value = true
        Toast.makeText(context, "Taslak oluşturuldu — kontrol edip kaydedin", Toast.LENGTH_LONG).show()
    } else {
        // The error text is chosen in order: the yIstek error, then the server message, then a
        // fixed fallback.
        Toast.makeText(context, hata ?: yanit?.message ?: "Taslak alınamadı", Toast.LENGTH_LONG).show()
    }
    islemState.value = null
}

/*
 * Sends the current week, plan and leave maps for saving, then updates the shared Compose states
 * from the reply: on success it clears the unsaved flag, refreshes the check results and bumps the
 * reload counter. Either outcome shows a toast and clears islemState.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

// Kaydet: kaydet isteği, başarıda kontrolü ve yenileme sayacını günceller.
suspend fun kaydet(
    context: Context, token: String,
    veriState: MutableState<VardiyaVeri?>, planState: MutableState<Map<String, List<List<Int>>>>,
    izinState: MutableState<Map<String, List<Int>>>, degistiState: MutableState<Boolean>,
    kontrolState: MutableState<VKontrol?>, yenileState: MutableState<Int>,
    islemState: MutableState<String?>,
) {
    val (yanit, hata) = yIstek { vardiyaKaydetIstegi(token, veriState, planState, izinState) }
    if (yanit?.success == true) {
        degistiState.value = false
        // Keeps the previous check results when the reply has no kontrol, so a success without it
        // does not wipe them.
        kontrolState.value = yanit.kontrol ?: kontrolState.value
        // The counter only has to change value (for example 3 becomes 4) so that code reading it
        // can notice a successful save.
        yenileState.value = yenileState.value + 1
        Toast.makeText(context, "✅ Kaydedildi", Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(context, hata ?: yanit?.message ?: "Kaydedilemedi", Toast.LENGTH_LONG).show()
    }
    islemState.value = null
}

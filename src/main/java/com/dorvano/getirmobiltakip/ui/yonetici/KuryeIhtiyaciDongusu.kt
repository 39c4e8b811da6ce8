package com.dorvano.getirmobiltakip.ui.yonetici

import kotlinx.coroutines.delay

// Kurye ihtiyacını dakikada bir yeniden çeker; veri yoksa hata mesajını yazar.
internal suspend fun kuryeIhtiyaciDongusu(
    t: String,
    veri: androidx.compose.runtime.MutableState<IhtiyacVeri?>,
    hata: androidx.compose.runtime.MutableState<String?>
) {
    while (true) {
        val (y, h) = yIstek { kuryeIhtiyaciIstegi(t) }
        val d = y?.veri
        // On failure the last good veri stays shown; hata gets h, else y's message, else a fixed text.
        if (d != null) { veri.value = d; hata.value = null } else hata.value = h ?: y?.message ?: "Veri alınamadı"
        delay(60_000)
    }
}

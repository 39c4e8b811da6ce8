package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.delay

/**
 * Mola verisini 30 sn'de bir yeniler. İstek başarısız olursa eski veri silinmez,
 * yalnızca hata gösterilir.
 */
internal suspend fun molaDongusu(
    token: String,
    y: androidx.compose.runtime.MutableState<MolaYanit?>,
    hata: androidx.compose.runtime.MutableState<String?>
) {
    while (true) {
        val (yanit, h) = yIstek { RetrofitClient.instance.getMola(token) }
        // A reply with success false also counts as a failure; y keeps the last good reply.
        if (yanit != null && yanit.success) {
            y.value = yanit
            hata.value = null
        } else hata.value = h ?: yanit?.message ?: "Veri alınamadı"
        // The loop never returns by itself; it stops only when its coroutine is cancelled.
        delay(30_000)
    }
}

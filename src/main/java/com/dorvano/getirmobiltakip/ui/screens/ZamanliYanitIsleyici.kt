/*
 * Shared reply handler for scheduled-notification calls. A successful reply replaces liste with
 * the server's list, or with an empty one if that is null, and clears sonuc. Any other reply
 * leaves liste alone and sets an error message.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.ZamanliBildirim
import com.dorvano.getirmobiltakip.model.ZamanliResponse
import retrofit2.Response

class ZamanliYanitIsleyici internal constructor(
    private val liste: MutableState<List<ZamanliBildirim>>,
    private val sonuc: MutableState<Pair<String, Boolean>?>,
) {
    fun al(response: Response<ZamanliResponse>) {
        val cevap = response.body()
        if (response.isSuccessful && cevap != null && cevap.success) {
            liste.value = cevap.liste ?: emptyList()
            sonuc.value = null
        } else {
            // The server's own message is used even on a non-2xx status. Without one, 404 and
            // other codes get fixed texts, all flagged true as errors.
            sonuc.value =
                (cevap?.message
                    ?: if (response.code() == 404)
                        "Sunucuda zamanlı bildirim yok (404). Sunucu dosyalarını güncelleyin."
                    else
                        "İşlem başarısız (HTTP ${response.code()})") to true
        }
    }
}

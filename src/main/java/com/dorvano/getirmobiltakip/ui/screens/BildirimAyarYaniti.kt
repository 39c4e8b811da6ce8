/*
 * Handles the reply to a notification-settings request. If the server reports success, it passes
 * all the caller's Compose states, plus the body, to bildirimAyarSayfasiUygula, which fills the
 * screen. Otherwise it only writes an error pair into mesaj.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.BildirimAyarResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BildirimAyarYaniti internal constructor(
    private val turler: MutableState<Map<String, String>>,
    private val kapali: MutableState<Set<String>>,
    private val gecikme: MutableState<String>,
    private val hareketsiz: MutableState<String>,
    private val sessizAcik: MutableState<Boolean>,
    private val sessizBas: MutableState<String>,
    private val sessizBit: MutableState<String>,
    private val yuklendi: MutableState<Boolean>,
    private val mesaj: MutableState<Pair<String, Boolean>?>,
) : Callback<BildirimAyarResponse> {
    override fun onResponse(
        call: Call<BildirimAyarResponse>,
        response: Response<BildirimAyarResponse>,
    ) {
        val cevap = response.body()
        // A 2xx reply with a null body, or with success false, still takes the error branch, so
        // the screen states are left unfilled.
        if (response.isSuccessful && cevap != null && cevap.success) {
            bildirimAyarSayfasiUygula(
                turler, kapali, gecikme, hareketsiz, sessizAcik,
                sessizBas, sessizBit, yuklendi, cevap,
            )
        } else {
            // The true in each pair flags the message as an error. A 404 gets its own text, and
            // any other status shows its numeric code.
            mesaj.value =
                if (response.code() == 404)
                    "Sunucuda ayar ekranı yok (404). Sunucu dosyalarını güncelleyin." to true
                else
                    "Ayarlar alınamadı (HTTP ${response.code()})" to true
        }
    }

    /**
     * A network failure reports the exception's message, which may read as null.
     */
    override fun onFailure(call: Call<BildirimAyarResponse>, t: Throwable) {
        mesaj.value = "Bağlantı hatası: ${t.message}" to true
    }
}

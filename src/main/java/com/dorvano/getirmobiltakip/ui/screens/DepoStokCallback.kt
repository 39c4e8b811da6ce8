/*
 * Turns a DepoStokResponse reply into either a stored response or an error text. Success needs a
 * 2xx status, a non-null body and its success flag, and a stored response clears any earlier
 * error.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DepoStokCallback(
    private val yanitState: MutableState<DepoStokResponse?>,
    private val hataState: MutableState<String?>,
) : Callback<DepoStokResponse> {
    override fun onResponse(call: Call<DepoStokResponse>, response: Response<DepoStokResponse>) {
        val b = response.body()
        if (response.isSuccessful && b != null && b.success) {
            yanitState.value = b
            hataState.value = null
        } else {
            val code = response.code()
            // 401, 403 and 404 get fixed texts. Any other case uses the body's message or else the
            // status: a 500 with no body gives "Stok verisi alınamadı (HTTP 500)", and a 200 whose
            // success flag is false shows its own message.
            hataState.value =
                when (code) {
                    401, 403 -> "Oturum geçersiz: çıkıp tekrar girin."
                    404 -> "Sunucuda depo & stok ekranı yok (404). Sunucu dosyalarını güncelleyin."
                    else -> b?.message ?: "Stok verisi alınamadı (HTTP ${response.code()})"
                }
        }
    }

    override fun onFailure(call: Call<DepoStokResponse>, t: Throwable) {
        // yanitState is left as it was, so any earlier response stays while only the error text
        // changes.
        hataState.value = "Bağlantı hatası: ${t.message}"
    }
}

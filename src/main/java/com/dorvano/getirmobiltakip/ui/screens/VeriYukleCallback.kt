/*
 * Routes a finished Retrofit request into one of two Compose states: the body goes to
 * veriDelegate, or an error text goes to hataDelegate. The success check and the message reader
 * are passed in as functions, so any response type fits.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Veri yükleme callback'i (DDS/DYS ekranları).
private class VeriYukleCallback(
    private val basarili: (Any) -> Boolean?,
    private val mesaj: (Any?) -> String?,
    private val veriDelegate: MutableState<Any?>,
    private val hataDelegate: MutableState<String?>
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val body = response.body()
        when {
            // Only an exact true passes, so a null success flag falls to the error branch. Each
            // branch writes one state and leaves the other unchanged.
            response.isSuccessful && body != null && basarili(body) == true -> veriDelegate.value = body
            else -> hataDelegate.value =
                when (response.code()) {
                    // Auth and missing-page codes get fixed texts. Any other code falls back to
                    // the body's message or the HTTP code; for example, a 200 that fails the check
                    // shows "HTTP 200".
                    401, 403 -> "Oturum ge\u00e7ersiz: \u00e7\u0131k\u0131p tekrar girin."
                    404 -> "Sunucuda bu sayfa yok (404). Sunucu dosyalar\u0131n\u0131 g\u00fcncelleyin."
                    else -> mesaj(body) ?: "Veri al\u0131namad\u0131 (HTTP ${response.code()})"
                }
        }
    }
    /**
     * A transport failure has no status code, so the throwable's own message is shown instead.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        hataDelegate.value = "Ba\u011flant\u0131 hatas\u0131: ${t.message}"
    }
}

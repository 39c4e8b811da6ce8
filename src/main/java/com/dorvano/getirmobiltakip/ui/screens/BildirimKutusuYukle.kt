/*
 * Fetches up to 100 inbox entries for the token and reports loading, result and error through the
 * caller's setters. On success, when asked and something is unread, it posts the highest entry id
 * as read and passes that reply to OkunduYaniti.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.BildirimKutusuResponse
import com.dorvano.getirmobiltakip.model.BildirimOkunduRequest
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gelen kutusunu yükler; okunduYap ise en yeni olaya kadar okundu işaretler.
 */
internal fun yukle(
    token: String,
    yukleniyorAyarla: (Boolean) -> Unit,
    yanitAyarla: (BildirimKutusuResponse?) -> Unit,
    hataAyarla: (String?) -> Unit,
    onOkunduDegisti: () -> Unit,
    okunduYap: Boolean
) {
    RetrofitClient.instance.getBildirimKutusu(token, 100).enqueue(object : Callback<BildirimKutusuResponse> {
        override fun onResponse(call: Call<BildirimKutusuResponse>, response: Response<BildirimKutusuResponse>) {
            // Loading is cleared before any branch, so it ends on every reply.
            yukleniyorAyarla(false)
            val gv = response.body()
            // A 2xx reply with a null body or success false still takes the error branch.
            if (response.isSuccessful && gv != null && gv.success) {
                yanitAyarla(gv)
                hataAyarla(null)
                // A null or empty list gives 0. For example, ids 3, 9 and 5 give 9.
                val maxId = (gv.olaylar ?: emptyList()).maxOfOrNull { it.id } ?: 0L
                // The read call is skipped unless something is unread and a positive id exists.
                if (okunduYap && gv.okunmamis > 0 && maxId > 0) {
                    RetrofitClient.instance.postBildirimOkundu(token, BildirimOkunduRequest(maxId)).enqueue(OkunduYaniti(onOkunduDegisti))
                }
            } else {
                val kod = response.code()
                hataAyarla(when (kod) {
                    401, 403 -> "Oturum ge\u00e7ersiz: \u00e7\u0131k\u0131p tekrar girin."
                    404 -> "Sunucuda bildirim kutusu yok (404). Sunucu dosyalar\u0131n\u0131 g\u00fcncelleyin."
                    else -> "Kutu al\u0131namad\u0131 (HTTP ${response.code()})"
                })
            }
        }
        override fun onFailure(call: Call<BildirimKutusuResponse>, t: Throwable) {
            yukleniyorAyarla(false)
            hataAyarla("Ba\u011flant\u0131 hatas\u0131: ${t.message}")
        }
    })
}

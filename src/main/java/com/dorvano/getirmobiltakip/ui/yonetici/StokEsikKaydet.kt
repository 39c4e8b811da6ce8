/*
 * Reads the entered threshold and the product name at click time, starts an asynchronous request,
 * and closes the window straight away without waiting for the reply.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.DepoEsikRequest
import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Eşik penceresinin onay tıklaması: eşiği `postAdminDepoEsik` ile gönderir,
// sonucu bir tostla bildirir, yanıt gelince yenileme sayacını artırır ve
// pencereyi kapatır.
class StokEsikKaydet(
    private val token: String,
    private val urun: StokUrun,
    private val deger: MutableState<String>,
    private val context: Context,
    private val yenile: MutableState<Int>,
    private val esikUrun: MutableState<StokUrun?>
) : () -> Unit {
    override fun invoke() {
        // A blank or non-numeric entry is sent as 0, and a product with no name is sent with an
        // empty name.
        RetrofitClient.instance
            .postAdminDepoEsik(
                token,
                DepoEsikRequest(urun.ad ?: "", deger.value.toIntOrNull() ?: 0)
            )
            .enqueue(object : Callback<GeneralResponse> {
                override fun onResponse(
                    call: Call<GeneralResponse>,
                    response: Response<GeneralResponse>
                ) {
                    Toast.makeText(
                        context,
                        if (response.isSuccessful) "Eşik kaydedildi" else "Kaydedilemedi",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Bumps the counter for any HTTP reply, including unsuccessful status codes; a
                    // network failure does not bump it.
                    yenile.value = yenile.value + 1
                }

                override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                    Toast.makeText(context, "Bağlantı hatası", Toast.LENGTH_SHORT).show()
                }
            })
        // Runs before either callback fires, so the window is already gone while the request is
        // still pending.
        esikUrun.value = null
    }
}

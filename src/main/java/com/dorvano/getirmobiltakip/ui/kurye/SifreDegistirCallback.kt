/*
 * Handles the reply to the SifreDegistir request. It clears the loading flag either way. Only when
 * the HTTP call succeeds and the body reports success does it show a long confirmation Toast,
 * empty both entered fields and call onBitti.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.GeneralResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SifreDegistirCallback(
    private val ctx: Context,
    private val onBitti: () -> Unit,
    private val yukleniyor: MutableState<Boolean>,
    private val eski: MutableState<String>,
    private val yeni: MutableState<String>
) : Callback<GeneralResponse> {
    override fun onResponse(call: Call<GeneralResponse>, r: Response<GeneralResponse>) {
        yukleniyor.value = false
        if (r.isSuccessful && r.body()?.success == true) {
            Toast.makeText(ctx, "Şifre değiştirildi", Toast.LENGTH_LONG).show()
            eski.value = ""; yeni.value = ""
            onBitti()
        } else Toast.makeText(ctx, r.body()?.message ?: "Hata", Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
        yukleniyor.value = false
        Toast.makeText(ctx, "Hata oluştu", Toast.LENGTH_SHORT).show()
    }

}

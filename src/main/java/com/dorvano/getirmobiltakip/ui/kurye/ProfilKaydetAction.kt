/*
 * Checks the litre text, then sends it with the selected tur through an asynchronous Retrofit
 * call. The work is linked by shared Compose states. profilKaydediliyor is set true before the
 * request and reset by both callbacks. On success the editor is closed through profilAc, and the
 * screen is reloaded through yakitEkraniYukle.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.dorvano.getirmobiltakip.model.SaveFuelProfileRequest
import com.dorvano.getirmobiltakip.model.SaveFuelProfileResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProfilKaydetAction(
    private val ctx: Context,
    private val token: String?,
    private val litre: MutableState<String>,
    private val profilKaydediliyor: MutableState<Boolean>,
    private val tur: MutableState<String>,
    private val profilAc: MutableState<Boolean>,
    private val yukleniyor: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Text that cannot be parsed, such as "" or "abc", becomes 0.0 and is rejected. Only
        // values in (0, 50] pass, so 8.5 is accepted and 50.5 is refused.
        val deger = (litre.value.toDoubleOrNull() ?: 0.0)
        if (deger <= 0.0 || deger > 50.0) {
            Toast.makeText(ctx, "Lütfen geçerli bir litre değeri girin (örn. 8.5)", Toast.LENGTH_SHORT).show(); return
        }
        // A null token returns silently, with no toast and profilKaydediliyor left unchanged.
        val tk = token ?: return
        profilKaydediliyor.value = true
        RetrofitClient.instance.saveFuelProfile(tk, SaveFuelProfileRequest(deger, tur.value))
            .enqueue(object : Callback<SaveFuelProfileResponse> {
                override fun onResponse(c: Call<SaveFuelProfileResponse>, r: Response<SaveFuelProfileResponse>) {
                    profilKaydediliyor.value = false
                    // A null body counts as a failure, and so does an HTTP success whose success
                    // field is false.
                    if (r.isSuccessful && r.body()?.success == true) {
                        profilAc.value = false
                        Toast.makeText(ctx, "Yakıt tüketim ayarı kaydedildi!", Toast.LENGTH_SHORT).show()
                        yakitEkraniYukle(ctx, yukleniyor, tur, litre, profilAc)
                    } else Toast.makeText(ctx, "Kaydedilemedi", Toast.LENGTH_SHORT).show()
                }
                override fun onFailure(c: Call<SaveFuelProfileResponse>, t: Throwable) {
                    profilKaydediliyor.value = false; Toast.makeText(ctx, "Bağlantı hatası", Toast.LENGTH_SHORT).show()
                }
            })
    }
}

/*
 * Handles the server's reply to a fuel note save, and both paths first lower notKaydediliyor. On
 * success it empties the amount and note, closes the note form and reloads the screen through
 * yakitEkraniYukle. Any other reply, or a network failure, only shows a short toast and keeps the
 * entered text so the user can retry.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AddFuelLogResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class YakitEkraniKayitCallback(
    private val ctx: Context, private val notKaydediliyor: MutableState<Boolean>,
    private val tutar: MutableState<String>, private val note: MutableState<String>,
    private val notAc: MutableState<Boolean>, private val yukleniyor: MutableState<Boolean>,
    private val tur: MutableState<String>, private val litre: MutableState<String>,
    private val profilAc: MutableState<Boolean>,
) : Callback<AddFuelLogResponse> {

    override fun onResponse(call: Call<AddFuelLogResponse>,
        response: Response<AddFuelLogResponse>
    ) {
        notKaydediliyor.value = false
        // Success needs a 2xx status and a body with success == true; a 2xx with a null body or
        // with success false falls through to the else branch.
        if (response.isSuccessful && response.body()?.success == true) {
            tutar.value = ""; note.value = ""; notAc.value = false
            Toast.makeText(ctx, "Yakıt notunuz kaydedildi!", Toast.LENGTH_SHORT).show()
            // The reload receives yukleniyor, tur, litre and profilAc exactly as they were passed
            // to this callback.
            yakitEkraniYukle(ctx, yukleniyor, tur, litre, profilAc)
        } else {
            Toast.makeText(ctx, "Kaydedilemedi", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The busy flag is lowered here as well, so the save button can be used again after a network
     * error.
     */
    override fun onFailure(call: Call<AddFuelLogResponse>,
        t: Throwable
    ) { notKaydediliyor.value = false
        Toast.makeText(ctx, "Kayıt hatası", Toast.LENGTH_SHORT).show() }
}

/*
 * Submit action for the fuel note form. It checks that an amount or a note was entered, raises
 * notKaydediliyor and sends the entry with the token through RetrofitClient. Every form state is
 * handed to YakitEkraniKayitCallback, which lowers the flag again.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AddFuelLogRequest
import com.dorvano.getirmobiltakip.network.RetrofitClient

// Yakıt notu kaydet
internal class YakitEkraniKaydet(
    private val ctx: Context, private val token: String?,
    private val tutar: MutableState<String>, private val note: MutableState<String>,
    private val notKaydediliyor: MutableState<Boolean>,
    private val notAc: MutableState<Boolean>, private val yukleniyor: MutableState<Boolean>,
    private val tur: MutableState<String>, private val litre: MutableState<String>,
    private val profilAc: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Empty or unparsable text counts as 0.0, so "abc" gives 0.0 and "12.5" gives 12.5.
        val tutarDegeri = tutar.value.toDoubleOrNull() ?: 0.0
        // The save goes ahead if either the amount is positive or the note is not blank; a note
        // with no amount is sent with 0.0.
        if (tutarDegeri <= 0.0 && note.value.isBlank()) {
            Toast.makeText(ctx, "Lütfen tutar veya not girin", Toast.LENGTH_SHORT).show()
            return
        }
        // With no token it returns silently, before the busy flag is raised, so the flag is not
        // left set.
        if (token == null) return
        notKaydediliyor.value = true
        // enqueue runs the call asynchronously, so notKaydediliyor is lowered only inside the
        // callback.
        RetrofitClient.instance.addFuelLog(token,
            AddFuelLogRequest(tutarDegeri, note = note.value)
        ).enqueue(YakitEkraniKayitCallback(
            ctx, notKaydediliyor, tutar, note, notAc, yukleniyor, tur, litre, profilAc)
        )
    }
}

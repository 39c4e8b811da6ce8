/*
 * Sends the chosen items to the vehicle and reports the outcome. Each (item, count) pair becomes a
 * TasimaKalem, with null fields sent as empty strings. The request runs through yIstek. The
 * gonderiliyor flag is then cleared, and the code shows either an error toast or the response.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/** Kalemleri araca yükler ve sonucu gösterir. */
internal class IkmalFisiGonder(
    private val secimler: List<Pair<IkmalKalem, Int>>,
    private val context: Context,
    private val onYuklendi: () -> Unit,
    private val token: String,
    private val f: IkmalFisiYanit,
    private val gonderiliyor: MutableState<Boolean>,
    private val sonuc: MutableState<TasimaYanit?>,
) {
    suspend operator fun invoke() {
        val kalemler = secimler.map { (k, adet) ->
            TasimaKalem(k.id.orEmpty(), adet, k.ad.orEmpty(), k.raf.orEmpty())
        }
        val (data, hata) = yIstek { IkmalFisiGonderIstek(token, f, kalemler)() }
        // Cleared before branching, so the sending state ends on both failure and success.
        gonderiliyor.value = false
        if (data == null) {
            Toast.makeText(context, hata ?: "Yüklenemedi", Toast.LENGTH_LONG).show()
        } else {
            sonuc.value = data
            // A response with success false is still stored in sonuc, but it shows no toast and
            // does not call onYuklendi.
            if (data.success) {
                Toast.makeText(context, "✅ ${data.ozet}", Toast.LENGTH_LONG).show()
                onYuklendi()
            }
        }
    }
}

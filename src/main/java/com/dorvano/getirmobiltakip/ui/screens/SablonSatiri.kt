/*
 * Sends a mute request to the server and shows a row of preset notification templates.
 * sessizeAlSatiriSessize posts the minute count with the token. Its callback later writes the
 * returned end time into the shared bitis state and writes a message or null into mesaj, so
 * screens observing those states update only after the asynchronous call completes. SablonSatiri
 * is separate: it renders chips and hands the chosen template's title and body to onSec.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessizeRequest
import com.dorvano.getirmobiltakip.model.SessizeResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private fun sessizeAlSatiriBitis(v: MutableState<Double>): Double = v.value

private fun sessizeAlSatiriBitisYaz(v: MutableState<Double>, d: Double) { v.value = d }

private fun sessizeAlSatiriMesaj(v: MutableState<String?>): String? = v.value

/**
 * Writes d into the end-time state; the success callback stores the server's value through this.
 */
internal fun sessizeAlSatiriDurum(v: MutableState<Double>, d: Double) =
    sessizeAlSatiriBitisYaz(v, d)

// Sends the mute request; on success stores the returned end time and clears the
// message, otherwise shows the error.
internal fun sessizeAlSatiriSessize(
    token: String,
    bitis: MutableState<Double>,
    mesaj: MutableState<String?>,
    dakika: Int
) {
    // enqueue returns at once, so the caller sees no state change until one of the callbacks runs.
    RetrofitClient.instance.postSessize(token, SessizeRequest(dakika))
        .enqueue(object : Callback<SessizeResponse> {
            override fun onResponse(
                call: Call<SessizeResponse>,
                response: Response<SessizeResponse>
            ) {
                val body = response.body()
                // All three checks must pass. For example, an HTTP 200 whose body has success
                // false still takes the else branch and shows "HTTP 200".
                if (response.isSuccessful && body != null && body.success) {
                    sessizeAlSatiriDurum(bitis, body.sessize_kadar)
                    AdminBildirimKutusuKt.writeSessizeAlText(mesaj, null)
                } else AdminBildirimKutusuKt.writeSessizeAlText(mesaj, "Ayarlanamadı (HTTP ${response.code()})")
            }

            // Connection or response-conversion errors come here instead of onResponse. A null
            // t.message is printed as the text "null".
            override fun onFailure(call: Call<SessizeResponse>, t: Throwable) =
                AdminBildirimKutusuKt.writeSessizeAlText(mesaj, "Bağlantı hatası: ${t.message}")
        })
}

@Composable
fun SablonSatiri(onSec: (baslik: String, mesaj: String) -> Unit) {
    // Each entry maps a chip label to a title and body pair. The title repeats the label with an
    // emoji prefix.
    val sablonlar = listOf(
        "Depoya gelin" to Pair(
            "📦 Depoya gelin",
            "Lütfen en kısa sürede depoya uğrayın."
        ),
        "Mola bitti" to Pair(
            "⏰ Mola bitti",
            "Mola süreniz doldu, lütfen işe dönün."
        ),
        "Sipariş yoğun" to Pair(
            "🔥 Sipariş yoğun",
            "Siparişler yoğun. Havuzu kontrol edin ve hızlı olun."
        ),
        "Vardiya başladı" to Pair(
            "☀️ Vardiya başladı",
            "Günaydın, iyi çalışmalar!"
        )
    )
    Text(
        "HAZIR ŞABLONLAR",
        color = BSlate400,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp)
    )
    // Horizontal scrolling keeps the chips on one line instead of wrapping when they exceed the
    // width.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // List order sets chip order, and tapping a chip forwards only its pair, never the label.
        sablonlar.forEach { (etiket, sablon) ->
            AssistChip(
                onClick = { onSec(sablon.first, sablon.second) },
                label = { Text(etiket, fontSize = 12.sp) }
            )
        }
    }
}

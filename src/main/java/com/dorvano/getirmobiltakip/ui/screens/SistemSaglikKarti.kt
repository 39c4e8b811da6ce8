/*
 * Shows a polled system health summary as a card. A coroutine starts once with the composition and
 * requests the health endpoint every 30 seconds. It writes either the response or an error text
 * into remembered state. Recomposition then derives the border colour, title, item rows, error
 * count and the expandable error list from that state. A successful response replaces the data and
 * clears the error, while a failed call only sets the error, so the last good data stays on screen
 * beside it.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.model.SistemSaglikResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// System health card: status line, data items, error summary and error list; refreshed every 30 seconds.
@Composable
fun SistemSaglikKarti() {
    // The loop below is keyed on Unit, so it keeps the token captured in the first composition; a
    // token read on a later recomposition never reaches it.
    val context = LocalContext.current; val token = SessionManager.getToken(context) ?: ""
    var sistem by remember { mutableStateOf<SistemSaglikResponse?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    var hatalarAcik by remember { mutableStateOf(false) }
    // The loop runs while the card is in composition and stops when it leaves, with the delay as
    // its cancellation point. It does not wait for the previous call to finish, so a slow response
    // can arrive after the next request is already enqueued.
    LaunchedEffect(Unit) { while (true) {
        RetrofitClient.instance.getSistemSaglik(token).enqueue(object : Callback<SistemSaglikResponse> {
            override fun onResponse(call: Call<SistemSaglikResponse>, response: Response<SistemSaglikResponse>) {
                if (response.isSuccessful) {
                    // A successful call with a null body sets sistem to null; with hata also null,
                    // the card falls back to the loading text.
                    sistem = response.body()
                    hata = null
                } else {
                    // A non-2xx response leaves the previous sistem untouched, so for example a
                    // 401 shows "⚠️ HTTP 401" above the last loaded data.
                    hata = "HTTP ${response.code()}"
                }
            }

            override fun onFailure(call: Call<SistemSaglikResponse>, t: Throwable) {
                // A throwable without a message sets hata to null, which hides the error line.
                hata = t.message
            }
        })
        delay(30_000)
    } }
    // Copying the delegated state into locals lets the null checks below smart-cast s and h.
    val s = sistem
    val genel = s?.genel
    // Any genel value other than the three known ones, including null, gives RSlate400 and the
    // plain title. The border uses this colour at half alpha.
    val durumRengi = when (genel) { "ok" -> REmerald; "uyari" -> RAmber; "kritik" -> RRose; else -> RSlate400 }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
        shape = RoundedCornerShape(18.dp),
        color = RSlate900,
        border = BorderStroke(1.dp, durumRengi.copy(alpha = 0.5f))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            val genelBaslik = when (genel) {
                "ok" -> "🟢 SİSTEM SAĞLIĞI · Her şey yolunda"
                "uyari" -> "🟡 SİSTEM SAĞLIĞI · Dikkat"
                "kritik" -> "🔴 SİSTEM SAĞLIĞI · Sorun var"
                else -> "SİSTEM SAĞLIĞI"
            }
            Text(genelBaslik, color = durumRengi, fontSize = 12.sp, fontWeight = FontWeight.Black)
            val h = hata
            if (h != null) Text("⚠️ $h", color = RRose, fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp))
            // Shown only before any result has arrived and while no error is set.
            if (s == null && hata == null) Text("Yükleniyor…", color = RSlate400, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
            if (s != null) {
                // A missing item shows "—". For the text colour, durum "ok" uses Y.r.metin,
                // "bilinmiyor" uses RSlate400, and anything else, including a missing item, uses
                // RAmber.
                listOf(
                    "📡 Veri akışı" to s.veri_akisi,
                    "💾 Son yedek" to s.yedek,
                    "🗄️ Disk" to s.disk
                ).forEach { (etiket, kalem) ->
                    val tamam = kalem?.durum == "ok"
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(etiket, color = RSlate400, fontSize = 12.sp)
                        Text(kalem?.metin ?: "—", color = when {
                            tamam -> Y.r.metin
                            kalem?.durum == "bilinmiyor" -> RSlate400
                            else -> RAmber
                        }, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                // Sistem hataları satırı
                val hatalar = s.hatalar
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text("⚠️ Son 24 saat hata", color = RSlate400, fontSize = 12.sp)
                    // A missing hatalar block counts as 0. The colour switches only above 200, so
                    // 200 keeps the normal colour and 201 turns amber.
                    val toplam = hatalar?.toplam ?: 0
                    Text("$toplam kayıt · ${hatalar?.tur_sayisi ?: 0} tür",
                        color = if (toplam > 200) RAmber else Y.r.metin,
                        fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
                // The toggle and list appear only when there is at least one entry. hatalarAcik is
                // remembered, so an opened list stays open across the 30-second refreshes.
                val liste = hatalar?.liste ?: emptyList()
                if (liste.isNotEmpty()) {
                    TextButton(onClick = { hatalarAcik = !hatalarAcik }, contentPadding = PaddingValues(0.dp)) {
                        Text(if (hatalarAcik) "▲ Sistem hatalarını gizle" else "▼ Sistem hatalarını göster",
                            color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                    if (hatalarAcik) liste.forEach { h ->
                        Surface(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                            shape = RoundedCornerShape(8.dp), color = RSlate800
                        ) { Column {
                            Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
                                // The weight gives the function name the remaining width, keeping
                                // the son text at the right edge. Critical entries are RRose and
                                // others RAmber.
                                Text(h.fonksiyon ?: "",
                                    color = if (h.kritik) RRose else RAmber,
                                    fontSize = 9.sp, fontWeight = FontWeight.Black,
                                    modifier = Modifier.weight(1f))
                                // The template turns a null son into empty text rather than
                                // "null".
                                Text("${h.son ?: ""}",
                                    color = RSlate400, fontSize = 9.sp,
                                    modifier = Modifier.padding(start = 8.dp))
                            }
                            // Long messages are cut to three lines so one entry cannot dominate
                            // the card.
                            Text(h.mesaj ?: "", color = RSlate400, fontSize = 10.sp,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                maxLines = 3)
                        } }
                    }
                }
                // zaman is printed as received; a null value leaves just the label and the refresh
                // note.
                Text("Güncelleme ${s.zaman ?: ""} · 30 sn'de bir yenilenir",
                    color = RSlate400, fontSize = 9.sp, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}

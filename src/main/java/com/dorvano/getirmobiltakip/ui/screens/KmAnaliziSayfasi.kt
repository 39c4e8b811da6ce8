/*
 * Shows a daily kilometre report. The user steps from day to day, and each date change fetches
 * that day's report. The result is drawn as a totals card, one card per courier and a per-plate
 * summary. Four remembered state values drive the screen: the selected date, the last successful
 * response, an error text and a loading flag. A LaunchedEffect keyed on the date resets the last
 * three and starts an asynchronous Retrofit call, whose callbacks write back into that state. A
 * reply for a date that is no longer selected is dropped.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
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
import com.dorvano.getirmobiltakip.model.KmKurye
import com.dorvano.getirmobiltakip.model.KmPlaka
import com.dorvano.getirmobiltakip.model.KmRaporResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import java.time.LocalDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Composable
internal fun KmAnaliziSayfasi() {
    val ctx = LocalContext.current
    // With no saved session the request is still sent, carrying an empty token.
    val token = SessionManager.getToken(ctx) ?: ""

    var date by remember { mutableStateOf(LocalDate.now()) }
    var data by remember { mutableStateOf<KmRaporResponse?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Starts as true so the spinner shows on first composition, before the effect has run.
    var loading by remember { mutableStateOf(true) }

    // Runs on first composition and again on every date change. Clearing data first makes the
    // previous day's cards vanish while the new day loads.
    LaunchedEffect(date) {
        loading = true
        error = null
        data = null
        // Records which date this request belongs to, so the callbacks can compare it with the
        // date selected when they run.
        val requested = date
        RetrofitClient.instance.getRaporKm(token, requested.toString())
            .enqueue(object : Callback<KmRaporResponse> {
                override fun onResponse(call: Call<KmRaporResponse>, response: Response<KmRaporResponse>) {
                    // If the user moved to another day before this reply arrived, a newer request
                    // owns the state, so this one returns without touching it. Without this check
                    // a slow reply could overwrite the newer day's screen.
                    if (date != requested) return
                    loading = false
                    // A successful status with a null body is treated as a failure and shows the
                    // generic message.
                    if (response.isSuccessful && response.body() != null) data = response.body()
                    else error = "Veri alınamadı"
                }
                override fun onFailure(call: Call<KmRaporResponse>, t: Throwable) {
                    if (date != requested) return
                    loading = false
                    // Uses the throwable's message when it has one, otherwise the fallback text.
                    error = t.message ?: "Bağlantı hatası"
                }
            })
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp).padding(bottom = 16.dp)) {
        // Tarih gezinme
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Going back has no lower limit.
            OutlinedButton(onClick = { date = date.minusDays(1) }) { Text("◀") }
            Text(
                if (date == LocalDate.now()) "Bugün · $date" else date.toString(),
                color = Y.r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold
            )
            // Enabled only while the selected date is strictly before today, so today is the
            // latest reachable day. On today itself the button is disabled.
            OutlinedButton(onClick = { date = date.plusDays(1) }, enabled = date.isBefore(LocalDate.now())) { Text("▶") }
        }

        if (error != null) Text("⚠️ $error", color = RRose, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
        if (loading) CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally), color = Y.r.mor)

        // Copied to a local value so the smart cast to non-null works on the delegated state
        // property.
        val d = data
        if (d != null) {
            // Özet
            Kart {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    Column {
                        Text("Toplam km", color = RSlate400, fontSize = 10.sp)
                        Text(String.format("%.0f", d.toplam_km), color = Y.r.metin, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Column {
                        Text("Yakıt", color = RSlate400, fontSize = 10.sp)
                        // Fuel and cost show a dash when their total is zero or negative. "%,.0f"
                        // groups thousands and rounds using the default locale, e.g. 12345.6
                        // becomes "12,346" in an English locale.
                        Text(if (d.toplam_litre > 0) "${String.format("%.0f", d.toplam_litre)} L" else "—", color = RSky, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text("Maliyet", color = RSlate400, fontSize = 10.sp)
                        Text(if (d.toplam_maliyet_tl > 0) "₺" + String.format("%,.0f", d.toplam_maliyet_tl) else "—", color = Y.r.mor, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                    }
                }
                // Shown only when at least one count is positive. Both messages can appear
                // together on the same line.
                if (d.sapmali > 0 || d.veri_bosluklu > 0) {
                    val msg = buildString {
                        if (d.sapmali > 0) append("⚠️ ${d.sapmali} kuryede yüksek sapma  ")
                        if (d.veri_bosluklu > 0) append("📡 ${d.veri_bosluklu} kuryede veri boşluğu")
                    }
                    Text(msg, color = RAmber, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
                }
            }

            // A null courier list and an empty one are treated the same way.
            if (!loading && (d.kuryeler ?: emptyList()).isEmpty()) {
                Text("Bu gün için km kaydı yok.", color = RSlate400, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
            }

            // Kurye kartları
            (d.kuryeler ?: emptyList()).forEach { c: KmKurye ->
                val border = when (c.uyari) { "sapma" -> RRose; "veri_boslugu" -> RAmber; else -> null }
                // Border colour comes from uyari: "sapma" is rose, "veri_boslugu" is amber, and
                // any other value gets no highlight.
                Kart(vurgu = border) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        // The plate is appended only when it is non-blank. A null courier name
                        // renders as empty text.
                        Text(((c.kurye ?: "") + if (!c.plaka.isNullOrBlank()) " · " + c.plaka else ""), color = Y.r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        Text(String.format("%.1f", c.toplam_km) + " km", color = Y.r.metin, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    // Zero and positive differences get an explicit "+", because the formatter
                    // adds only the minus sign, e.g. 2.34 gives "+2.3" and -1.2 gives "-1.2". The
                    // percentage appears only when sapma_yuzde is non-null, e.g. 15.4 gives "
                    // (%15)".
                    Text(
                        "Gidilen ${String.format("%.1f", c.gidilen_km)} · Gereken ${String.format("%.1f", c.gereken_km)} · " +
                            "Fark ${if (c.fazla_km >= 0) "+" else ""}${String.format("%.1f", c.fazla_km)} km" +
                            (c.sapma_yuzde?.let { " (%${String.format("%.0f", it)})" } ?: "") + " · ${c.siparis} sipariş",
                        color = if (c.uyari == "sapma") RRose else RSlate400,
                        fontSize = 11.sp, modifier = Modifier.padding(top = 3.dp)
                    )
                    // Appears only when the missing distance is above 1.0 km, so exactly 1.0 stays
                    // hidden.
                    if (c.veri_boslugu_km > 1.0) {
                        Text("📡 ${String.format("%.1f", c.veri_boslugu_km)} km konum verisi eksik (kuş uçuşu tamamlandı)", color = RAmber, fontSize = 11.sp)
                    }
                    // When fuel is defined, litres and cost each fall back to a dash on their own
                    // when null.
                    Text(
                        if (c.yakit_tanimli) "⛽ ${c.litre?.let { String.format("%.1f L", it) } ?: "—"} · ${c.maliyet_tl?.let { "₺" + String.format("%,.0f", it) } ?: "—"}"
                        else "⛽ Yakıt tüketimi tanımlı değil",
                        color = RSlate400, fontSize = 11.sp
                    )
                }
            }

            // Plaka bazlı özet
            val plakalar = d.plakalar ?: emptyList()
            // The whole section is left out when the plate list is null or empty.
            if (plakalar.isNotEmpty()) {
                Baslik("PLAKA BAZLI KM")
                Kart {
                    plakalar.forEach { p: KmPlaka ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            // A null plate shows as empty text, followed by that plate's courier
                            // names joined with commas.
                            Text("${p.plaka ?: ""} · ${(p.kuryeler ?: emptyList()).joinToString(", ")}", color = Y.r.metin, fontSize = 12.sp, modifier = Modifier.weight(1f))
                            Text("${String.format("%.1f", p.km)} km", color = RSky, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

        }
    }
}

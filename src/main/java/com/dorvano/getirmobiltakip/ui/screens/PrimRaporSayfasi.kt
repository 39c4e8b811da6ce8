/*
 * Fetches a report once and redraws from whichever of two state holders the asynchronous callback
 * fills: the report or an error text. Until either is set, only a spinner shows. An error adds a
 * warning line at the top. A report produces a summary card with three totals and the rule text, a
 * heading, then one card per entry in kuryeler with a progress bar and two detail lines. Every
 * currency amount goes through the same "%,.0f" format.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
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
import com.dorvano.getirmobiltakip.model.PrimKural
import com.dorvano.getirmobiltakip.model.PrimRaporResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Primary report screen: loads the report for the token and draws the totals, the rule and the courier cards.
// RSlate400, RRose, REmerald and Kart come from AdminRaporlar.kt, Baslik from AdminDysPrimEkrani.kt.
@Composable
internal fun PrimRaporSayfasi() {
    val context = LocalContext.current
    // When the session holds no token, this falls back to an empty string, and the request below
    // is still sent.
    val token = SessionManager.getToken(context) ?: ""
    var rapor by remember { mutableStateOf<PrimRaporResponse?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }

    // The key Unit never changes, so the request fires once when the screen enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        // The call is asynchronous. Its callbacks only assign the state holders, and those
        // assignments trigger recomposition of the Column below.
        RetrofitClient.instance.getRaporPrim(token).enqueue(object : Callback<PrimRaporResponse> {
            override fun onResponse(call: Call<PrimRaporResponse>, response: Response<PrimRaporResponse>) {
                val body = response.body()
                // A non-2xx status, or a 2xx with no body, leaves rapor null and sets hata to
                // something like "HTTP 500". The error line then shows, and the spinner does not.
                if (response.isSuccessful && body != null) rapor = body else hata = "HTTP " + response.code()
            }

            override fun onFailure(call: Call<PrimRaporResponse>, t: Throwable) {
                // Uses the exception message when there is one, otherwise its toString, so hata is
                // never left null on failure.
                hata = t.message ?: t.toString()
            }
        })
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp)
            .padding(bottom = 16.dp)
    ) {
        // Shown above everything else. Since only one of rapor and hata is set per callback, it
        // normally appears alone.
        hata?.let { Text("⚠️ $it", color = RRose, fontSize = 12.sp) }
        // Copied to a local val because a delegated state property cannot be smart-cast to
        // non-null.
        val r = rapor
        if (r != null) {
            // A missing rule falls back to PrimKural's no-argument constructor, so the rule text
            // and every target count still render.
            val kural = r.kural ?: PrimKural()
            // Üst özet kartı — ay toplamı
            Kart {
                // A null ay leaves the line starting with " · ", followed by the remaining-day
                // count.
                Text(
                    (r.ay ?: "") + " · " + r.ay_kalan_gun + " gün kaldı",
                    color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold
                )
                Row(
                    Modifier.fillMaxWidth().padding(top = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text("Sipariş", color = RSlate400, fontSize = 10.sp)
                        Text(
                            "" + r.toplam_siparis,
                            color = Y.r.metin,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                    Column {
                        Text("Toplam prim", color = RSlate400, fontSize = 10.sp)
                        // "%,.0f" rounds to a whole number with grouping separators in the default
                        // locale, e.g. 12345.6 becomes "12,346" in an English locale.
                        Text(
                            "₺" + String.format("%,.0f", r.toplam_prim),
                            color = REmerald,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text("Toplam hakediş", color = RSlate400, fontSize = 10.sp)
                        Text(
                            "₺" + String.format("%,.0f", r.toplam_hakedis),
                            color = Y.r.mor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
                // Built entirely from the rule: the monthly package target and its amount, then
                // the weekend daily threshold and its amount.
                Text(
                    "Kural: ay içinde " + kural.hedef_siparis + " paket → ₺" +
                            String.format(
                                "%,.0f",
                                kural.hedef_primi
                            ) + " · hafta sonu günlük " + kural.hafta_sonu_limit + "+ paket → ₺" +
                            String.format("%,.0f", kural.hafta_sonu_tutar),
                    color = RSlate400, fontSize = 10.sp, modifier = Modifier.padding(top = 6.dp)
                )
            }
            Baslik("KİM NE KADAR HAK ETTİ")
            val liste = r.kuryeler ?: emptyList()
            // Only a hint for an empty or null list. The loop below then draws no cards.
            if (liste.isEmpty()) Text(
                "Bu ay için sipariş kaydı yok.",
                color = RSlate400,
                fontSize = 12.sp
            )
            for (k in liste) {
                // The bar fraction is hedef_yuzde over 100, clamped to 0..1: 45 gives 0.45, and
                // 130 draws full. The color switches once hedef_yuzde reaches 100.
                Kart {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the name take the remaining width, pushing the amount to
                        // the right edge.
                        Text(
                            k.ad ?: "",
                            modifier = Modifier.weight(1f),
                            color = Y.r.metin,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "₺" + String.format("%,.0f", k.toplam_kazanc),
                            color = Y.r.mor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                    // İlerleme çubuğu — hedef paket dolum oranı
                    LinearProgressIndicator(
                        progress = { (k.hedef_yuzde / 100f).coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).height(8.dp),
                        color = if (k.hedef_yuzde >= 100) REmerald else Y.r.mor,
                        trackColor = Y.r.cizgi
                    )
                    // The branch depends only on hedefe_kalan being zero, e.g. "✅ 120 paket · 100
                    // hedefi tamam (+₺…)". Any other value gives, e.g., siparis 45, target 100,
                    // hedef_yuzde 45, hedefe_kalan 55, which reads "45 / 100 paket · %45 · 55
                    // kaldı". The amount here is the entry's own hedef_primi, not the rule's.
                    Text(
                        if (k.hedefe_kalan == 0) "✅ " + k.siparis + " paket · " + kural.hedef_siparis + " hedefi tamam (+₺" + String.format(
                            "%,.0f",
                            k.hedef_primi
                        ) + ")" else "${k.siparis} / ${kural.hedef_siparis} paket · %${k.hedef_yuzde} · ${k.hedefe_kalan} kaldı",
                        color = if (k.hedefe_kalan == 0) REmerald else Y.r.metin2,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    // SAS is appended with two decimals only when non-null, e.g. 4.5 gives " · SAS
                    // 4.50". rutbe is likewise appended only when present.
                    Text(
                        "Hafta sonu primi: " + k.hafta_sonu_gun + " gün · ₺" + String.format(
                            "%,.0f",
                            k.hafta_sonu_primi
                        ) + (if (k.sas != null) " · SAS " + String.format(
                            "%.2f",
                            k.sas
                        ) else "") + (if (k.rutbe == null) "" else " · " + k.rutbe),
                        color = RSlate400, fontSize = 11.sp, modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        } else if (hata == null) {
            // Reached only while both rapor and hata are null, which is before either callback has
            // run.
            CircularProgressIndicator(
                color = Y.r.mor,
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}

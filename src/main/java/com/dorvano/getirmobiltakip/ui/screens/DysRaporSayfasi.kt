/*
 * Fetches the DYS report once with the stored session token and renders it as a scrollable column
 * of cards. The Retrofit callback writes either the parsed response or an error text into two
 * remembered state holders, and that write triggers recomposition. Each section is drawn only when
 * its field in the response is non-null. The daily trend chart needs at least two points. A
 * spinner shows while neither data nor an error has arrived.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.DysRaporResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y.r as R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// DYS raporu: A+ durumu, dönem ortalamaları, geçen ay, projeksiyon ve günlük trend.
@Composable
internal fun DysRaporSayfasi() {
    val ctx = LocalContext.current
    // A missing token becomes an empty string, so the request is still sent and the server decides
    // how to answer.
    val token = SessionManager.getToken(ctx) ?: ""
    // The callback sets at most one of these two holders per request, so the report branch and the
    // spinner branch below never compete.
    val data = remember { mutableStateOf<DysRaporResponse?>(null) }
    val err = remember { mutableStateOf<String?>(null) }

    // The Unit key makes the request start once when the screen enters composition, not on every
    // recomposition; leaving and re-entering the screen fetches again.
    LaunchedEffect(Unit) {
        RetrofitClient.instance.getRaporDys(token).enqueue(object : Callback<DysRaporResponse> {
            // On Android, Retrofit delivers this callback on the main thread, so writing Compose
            // state here is fine. For a non-2xx status, body() is null, so the message is always
            // the permission text whatever the status code.
            override fun onResponse(call: Call<DysRaporResponse>, response: Response<DysRaporResponse>) {
                // A successful response with an empty body is an error too, so the spinner stops.
                if (response.isSuccessful && response.body() != null) data.value = response.body()
                else err.value = response.body()?.message
                    ?: if (response.isSuccessful) "Veri alınamadı" else "Bu raporu görme yetkiniz yok."
            }
            // Transport failures such as timeouts or no network land here instead of in
            // onResponse.
            override fun onFailure(call: Call<DysRaporResponse>, t: Throwable) { err.value = "Bağlantı hatası: ${t.message}" }
        })
    }

    // Read once per composition; every section below works on this snapshot.
    val r = data.value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drawn above everything else, so a failed load shows only this line and no spinner.
        err.value?.let { Text("⚠️ $it", color = RRose, fontSize = 12.sp) }

        // The let lambda ends in a Unit-valued statement, so the run block below executes only
        // when r itself is null.
        r?.let { rr ->

            // ── A+ İÇİN KALAN ──
            rr.a_plus?.let { ap ->
                Kart(vurgu = harfRengi(ap.harf)) {
                    Text("A+ İÇİN KALAN PUAN", color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text("%.2f".format(ap.mevcut), color = R.metin, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
                        Text("  ${ap.harf}", color = harfRengi(ap.harf), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    // A zero or negative gap counts as having reached A+. Example: eksik_puan 2.5
                    // with a_icin_eksik 0 gives "A+ için 2.50 puan eksik" with no A part. With
                    // a_icin_eksik 1.2 it appends " · A için 1.20".
                    val eksikMesaj = if (ap.eksik_puan <= 0.0)
                        "🎉 A+ seviyesindesin (90 ve üzeri)"
                    else
                        "A+ için ${"%.2f".format(ap.eksik_puan)} puan eksik" +
                            (if (ap.a_icin_eksik > 0) " · A için ${"%.2f".format(ap.a_icin_eksik)}" else "")
                    // The green/amber choice uses the same <= 0.0 test as the message, so the
                    // colour and the text always agree.
                    Text(eksikMesaj,
                        color = if (ap.eksik_puan <= 0.0) REmerald else RAmber,
                        fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Text(ap.kaynak ?: "", color = RSlate400, fontSize = 10.sp)
                    rr.resmi?.let { res ->
                        Spacer(Modifier.height(6.dp))
                        // Each missing component prints a dash instead of a number, and the rank
                        // is appended only when present. String.format follows the device locale,
                        // so a Turkish locale prints 88,3 rather than 88.3.
                        Text(
                            "DDS ${res.dds?.let { "%.1f".format(it) } ?: "—"} (%90) · " +
                            "DTS ${res.dts?.let { "%.1f".format(it) } ?: "—"} (%7) · " +
                            "KDS ${res.kds?.let { "%.1f".format(it) } ?: "—"} (%3)" +
                            (res.sira?.let { " · Sıra $it" } ?: ""),
                            color = R.metin2, fontSize = 11.sp
                        )
                    }
                }
            }

            // ── DÖNEM ORTALAMALARI ──
            Baslik("DÖNEM ORTALAMALARI")
            // weight(1f) gives every period an equal share of the row width, so a longer list
            // makes each tile narrower rather than scrolling.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                (rr.donemler ?: emptyList()).forEach { d ->
                    Surface(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp), color = RSlate800
                    ) {
                        Column(modifier = Modifier.padding(10.dp)) {
                            Text(d.ad ?: "", color = RSlate400, fontSize = 10.sp, maxLines = 2)
                            Text(d.dys?.let { "%.1f".format(it) } ?: "—",
                                color = R.metin, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                            // The if binds to the whole right side of the plus. A resmi value of
                            // false or null shows the day count instead of the "resmi" tag.
                            Text((d.harf ?: "") + if (d.resmi == true) " · resmi" else " · ${d.gun} gün",
                                color = harfRengi(d.harf), fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            // ── GEÇEN AYIN SONUCU ──
            rr.onceki_ay?.let { pa ->
                Baslik("GEÇEN AYIN SONUCU · ${pa.ay ?: ""}")
                Kart(vurgu = harfRengi(pa.harf)) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text("%.2f".format(pa.dys), color = R.metin, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
                        Text("  ${pa.harf ?: ""}", color = harfRengi(pa.harf), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Text("60 günlük pencere ${pa.pencere ?: ""} · ${pa.kayitli_gun} gün kayıtlı",
                        color = RSlate400, fontSize = 11.sp)
                }
            }

            // ── PROJEKSİYON ──
            rr.projeksiyon?.let { p ->
                Baslik(p.baslik ?: "60 GÜNLÜK DYS PROJEKSİYONU · ${p.ay ?: ""}")
                Kart {
                    // With no month average, the card shows only this notice, and none of the
                    // figures or targets below it.
                    if (p.ay_ortalamasi == null) {
                        Text("Bu ay için henüz resmi günlük kayıt yok.",
                            color = RSlate400, fontSize = 12.sp)
                    } else {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column {
                                Text(p.etiket_simdi ?: "Şu an · 60 günlük pencere", color = RSlate400, fontSize = 10.sp)
                                // simdi_60 falls back to the month average, which was checked
                                // non-null just above, so the format call always receives a
                                // number.
                                val simdi60 = p.simdi_60 ?: p.ay_ortalamasi
                                val s60harf = p.simdi_60_harf ?: p.ay_harfi
                                Text("${"%.1f".format(simdi60)} ${s60harf ?: ""}",
                                    color = harfRengi(s60harf), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                            }
                            Column(horizontalAlignment = Alignment.End) {
                                Text(p.etiket_tahmin ?: "Bu hızla 60 gün sonu", color = RSlate400, fontSize = 10.sp)
                                // A missing forecast prints a dash, but the letter grade is still
                                // appended when present.
                                Text((p.ay_sonu_tahmin?.let { "%.1f".format(it) } ?: "—") + " " + (p.ay_sonu_harf ?: ""),
                                    color = harfRengi(p.ay_sonu_harf), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                            }
                        }
                        Text(
                            "60 günlük pencerede ${p.kayitli_gun} gün kayıtlı · ay sonuna ${p.kalan_gun} gün kaldı · son 7 gün hızı ${p.son7_hiz?.let { "%.1f".format(it) } ?: "—"}",
                            modifier = Modifier.padding(top = 6.dp), color = RSlate400, fontSize = 11.sp
                        )
                        (p.hedefler ?: emptyList()).forEach { h ->
                            val msg = when {
                                h.tamam -> "✅ ${h.harf} hedefi tamamlandı"
                                h.kalan_gun_ortalamasi == null -> "${h.harf} için kalan gün yok"
                                !h.ulasilabilir -> "❌ ${h.harf}: kalan ${p.kalan_gun} günde ortalama ${"%.1f".format(h.kalan_gun_ortalamasi)} gerekir (ulaşılamaz)"
                                else -> "🎯 ${h.harf} için kalan ${p.kalan_gun} günde ortalama ${"%.1f".format(h.kalan_gun_ortalamasi)} gerekir"
                            }
                            // A null average falls into the neutral colour even when ulasilabilir
                            // is false, which keeps it in line with the neutral "kalan gün yok"
                            // message.
                            val clr = when {
                                h.tamam -> REmerald
                                h.ulasilabilir || h.kalan_gun_ortalamasi == null -> R.metin
                                else -> RRose
                            }
                            Text(msg, modifier = Modifier.padding(top = 4.dp), color = clr,
                                fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }

            // ── DYS TREND ──
            val trend = rr.trend ?: emptyList()
            // The stepX divisor below is size minus one, so a single point would divide by zero
            // and give non-finite x positions; one or zero points hide the chart entirely.
            if (trend.size >= 2) {
                Baslik("GÜNLÜK DYS TRENDİ (SON 30 GÜN)")
                Kart {
                    // These values are resolved during composition; the draw lambda only reads
                    // them.
                    val rElmas = REmerald; val rTurk = R.mor
                    val renkler = trend.map { harfRengi(it.harf) }
                    Canvas(modifier = Modifier.fillMaxWidth().height(110.dp)) {
                        // 0-100 ölçeği: 90 (A+) ve 80 (A) eşik çizgileri, günlük DYS çizgisi ve harf renkli noktalar
                        fun yPos(v: Double) = size.height * (1f - (v / 100.0).toFloat().coerceIn(0f, 1f))
                        drawLine(rElmas, Offset(0f, yPos(90.0)), Offset(size.width, yPos(90.0)), strokeWidth = 1.dp.toPx())
                        drawLine(rTurk, Offset(0f, yPos(80.0)), Offset(size.width, yPos(80.0)), strokeWidth = 1.dp.toPx())
                        // Spreads the points evenly from the left edge to the right edge. Example:
                        // 600 px wide with 31 points gives 20 px per step.
                        val stepX = size.width / (trend.size - 1)
                        // A day with a null DYS is plotted at 0, on the bottom edge.
                        val noktalar = trend.mapIndexed { i, n -> Offset(i * stepX, yPos(n.dys ?: 0.0)) }
                        for (i in 1 until noktalar.size) {
                            drawLine(rTurk, noktalar[i - 1], noktalar[i], strokeWidth = 2.dp.toPx())
                        }
                        // Circles are drawn after the connecting lines so the letter-coloured dots
                        // sit on top of them.
                        noktalar.forEachIndexed { i, pt -> drawCircle(renkler[i], radius = 3.dp.toPx(), center = pt) }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the first and last dates label the axis ends; there are no
                        // intermediate date labels.
                        Text(trend.first().tarih ?: "", color = RSlate400, fontSize = 10.sp)
                        Text("yeşil çizgi 90 (A+), turkuaz 80 (A)", color = RSlate400, fontSize = 10.sp)
                        Text(trend.last().tarih ?: "", color = RSlate400, fontSize = 10.sp)
                    }
                }
            }

        } ?: run {
            // Once an error is set, the spinner is replaced by the warning line drawn above.
            if (err.value == null) CircularProgressIndicator(modifier = Modifier.padding(24.dp), color = R.mor)
        }
    }
}

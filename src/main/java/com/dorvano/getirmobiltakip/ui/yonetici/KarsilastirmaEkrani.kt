/*
 * Shows a comparison between the current period and the previous one, with a weekly or monthly
 * choice. A launched effect loads the data whenever the period or the retry counter changes. While
 * data is missing the screen shows either an error with a retry action or a loading indicator.
 * Once data is present it becomes a metric table with a coloured change column, followed by a
 * paired daily bar chart of both periods' order series.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import kotlin.math.abs

@Composable
fun KarsilastirmaEkrani() {
    val r = Y.r
    val ctx = LocalContext.current
    // The token is read once and kept across recompositions; a missing token becomes an empty
    // string and is sent as is.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    var donem by remember { mutableStateOf("hafta") }
    var veri by remember { mutableStateOf<KarsilastirmaYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Only the error view's retry action bumps this counter, so retrying restarts the effect even
    // when the period has not changed.
    var yenile by remember { mutableStateOf(0) }

    // Switching tabs cancels any load still running for the old key and starts a new one.
    LaunchedEffect(donem, yenile) {
        // Clearing both values first means the previous period's table is not left on screen while
        // the new request runs.
        veri = null
        hata = null
        val (sonuc, h) = yIstek { karsilastirmaIstek(token, donem) }
        // Only an explicit success of true is accepted, so a null flag counts as failure. The
        // message falls back from h to the server message, then to fixed text.
        if (sonuc?.success == true) { veri = sonuc; hata = null } else hata = h ?: sonuc?.message ?: "Veri alınamadı"
    }

    Column(
        modifier = Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState()).padding(12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            KucukSekme("Haftalık", donem == "hafta") { donem = "hafta" }
            KucukSekme("Aylık", donem == "ay") { donem = "ay" }
        }

        val v = veri
        if (v == null) {
            // When hata is set the error view is shown and the loading view is skipped; when it is
            // null the loading view appears.
            hata?.let { YHata(it) { yenile++ } } ?: YYukleniyor()
            // Leaving the column here renders only the tabs until a response arrives.
            return@Column
        }
        // Any section missing from the response is replaced by a default-constructed object, so
        // the table and chart still render.
        val bu = v.bu ?: KDonem(); val on = v.once ?: KDonem(); val d = v.degisim ?: KDegisim()

        Text("${v.etiket?.getOrNull(0)} ${bu.bas}–${bu.bit}  ·  ${v.etiket?.getOrNull(1)} ${on.bas}–${on.bit}",
            color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(top = 8.dp))
        Spacer(Modifier.height(8.dp))

        // Each row's integer argument is read below as m.iyi and decides which direction of change
        // is green. Rows given 0, such as courier count, never get a colour.
        val metrikler = listOf(
            M("Sipariş", "${bu.siparis}", "${on.siparis}", d.siparis, 1, true),
            M("Günlük ortalama", dk(bu.gunluk_ort ?: 0.0), dk(on.gunluk_ort ?: 0.0), d.gunluk_ort, 1, true),
            M("Ortalama süre", bu.ort_sure?.let { "${dk(it)} dk" } ?: "—", on.ort_sure?.let { "${dk(it)} dk" } ?: "—", d.ort_sure, -1, false, " dk"),
            M("Gecikme oranı", "%${dk(bu.gecikme_orani ?: 0.0)}", "%${dk(on.gecikme_orani ?: 0.0)}", d.gecikme_orani, -1, false, " puan"),
            M("İptal oranı", "%${dk(bu.iptal_orani ?: 0.0, 2)}", "%${dk(on.iptal_orani ?: 0.0, 2)}", d.iptal_orani, -1, false, " puan"),
            M("DYS ortalaması", bu.dys_ort?.let { dk(it, 2) } ?: "—", on.dys_ort?.let { dk(it, 2) } ?: "—", d.dys_ort, 1, false),
            M("Çalışan kurye", "${bu.kurye_sayisi}", "${on.kurye_sayisi}", d.kurye_sayisi, 0, false),
        )
        YKart(Modifier.fillMaxWidth()) {
            // Başlık
            Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), verticalAlignment = Alignment.Top) {
                // The empty cell keeps the 1.6 label weight, so the header columns line up with
                // the metric rows.
                Text("", modifier = Modifier.weight(1.6f))
                Text(v.etiket?.getOrNull(0) ?: "Bu", color = r.metin2, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                Text("Önceki", color = r.metin2, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                Text("Değişim", color = r.metin2, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1.1f))
            }
            metrikler.forEachIndexed { i, m ->
                if (i > 0) HorizontalDivider(color = r.cizgi)
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(m.ad, color = r.metin, fontSize = 13.sp, modifier = Modifier.weight(1.6f))
                    Text(m.bu, color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                    Text(m.on, color = r.metin2, fontSize = 13.sp, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                    val fark = m.fark
                    // For example, a row with iyi -1 (delay rate) and fark +2: (true)==(false) is
                    // false, so it is red; with fark -2 it would be green. Zero or null change
                    // stays neutral.
                    val renk = when {
                        fark == null || fark == 0.0 -> r.metin2
                        m.iyi != 0 && ((fark > 0) == (m.iyi > 0)) -> r.yesil
                        m.iyi != 0 -> r.kirmizi
                        else -> r.metin2
                    }
                    // For example, a fark of -3.5 gets the down arrow and the absolute value. That
                    // value is shown with a percent prefix when m.yuzde is set, otherwise with two
                    // digits and the row's unit; a zero change gets no arrow.
                    val metin = when {
                        fark == null -> "—"
                        else -> (if (fark > 0) "▲ " else if (fark < 0) "▼ " else "") +
                                (if (m.yuzde) "%${dk(abs(fark))}" else "${dk(abs(fark), 2)}${m.birim}")
                    }
                    Text(metin, color = renk, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1.1f))
                }
            }
        }

        YBolum("Günlük sipariş", "mor: ${v.etiket?.getOrNull(0) ?: "bu"} · gri: önceki")
        YKart(Modifier.fillMaxWidth()) {
            val seri = bu.seri ?: emptyList(); val seri2 = on.seri ?: emptyList()
            // The chart spans the longer series. The shorter one is padded with zero bars through
            // getOrNull.
            val adet = maxOf(seri.size, seri2.size)
            // The maximum is floored at 1, and both lists empty also gives 1, so the height
            // division below never divides by zero.
            val maks = (seri.map { it.siparis } + seri2.map { it.siparis }).maxOrNull()?.coerceAtLeast(1) ?: 1
            Row(Modifier.fillMaxWidth().height(130.dp).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Bottom) {
                repeat(adet) { i ->
                    val a = seri.getOrNull(i)?.siparis ?: 0
                    val b = seri2.getOrNull(i)?.siparis ?: 0
                    Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(Modifier.weight(1f), verticalAlignment = Alignment.Bottom) {
                            // Height fraction is value*0.95/maks+0.02. With maks 40 and b 20 that
                            // is 0.495, so the tallest bar reaches 0.97 and a zero bar still shows
                            // a 0.02 stub.
                            Box(Modifier.width(9.dp).fillMaxHeight((b * 0.95f / maks + 0.02f)).clip(RoundedCornerShape(3.dp)).background(r.metin2.copy(alpha = 0.4f)))
                            Spacer(Modifier.width(2.dp))
                            Box(Modifier.width(9.dp).fillMaxHeight((a * 0.95f / maks + 0.02f)).clip(RoundedCornerShape(3.dp)).background(r.mor))
                        }
                        // The label takes the first two characters of the current period's tarih;
                        // days with no current entry get an empty label.
                        Text(seri.getOrNull(i)?.tarih?.take(2) ?: "", color = r.metin2, fontSize = 9.5.sp)
                    }
                }
            }
        }
        // Bottom padding so the last card is not flush with the scroll end.
        Spacer(Modifier.height(16.dp))
    }
}

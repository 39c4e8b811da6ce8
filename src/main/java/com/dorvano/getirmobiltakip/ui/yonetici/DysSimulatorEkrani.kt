/*
 * Shows a what-if screen that loads today's default values for the session, seeds five slider
 * states from them, and asks for a recalculated result whenever a slider changes. The first effect
 * is keyed on a retry counter and fills vars. The second effect is keyed on vars and all five
 * slider values, so Compose cancels and restarts it on every change; its 250 ms delay therefore
 * lets only the last value of a quick drag reach the server. Until defaults arrive, the screen
 * shows a loading or error view. After that it shows a result card, the period summary, the
 * sliders and the suggestion list.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import kotlin.collections.emptyList
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.delay

@Composable
fun DysSimulatorEkrani() {
    val t = Y.r; val ctx = LocalContext.current
    // The token is read once and kept across recompositions, so every request in both effects uses
    // the same value.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    var vars by remember { mutableStateOf<SimVarsayilan?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // These starting slider values are shown only until the defaults load, because the first
    // effect overwrites all five.
    var sure by remember { mutableStateOf(40f) }; var sas by remember { mutableStateOf(4f) }
    var plan by remember { mutableStateOf(94f) }; var iptal by remember { mutableStateOf(0f) }
    var hataO by remember { mutableStateOf(0f) }
    var sonuc by remember { mutableStateOf<SimYanit?>(null) }
    // This is a retry counter: incrementing it restarts the loading effect, because it is that
    // effect's only key.
    var yenile by remember { mutableStateOf(0) }
    // Runs once per composition entry and again on each retry. Setting vars here also starts the
    // first calculation in the effect below.
    LaunchedEffect(yenile) {
        val (r, e) = yIstek { dysSimulatorVarsayilanIstek(token) }
        val v = r?.varsayilan
        // Each missing default falls back separately, for example a null sure becomes 40f and a
        // null plan_uyum becomes 94f.
        if (v != null) { vars = v; sure = (v.sure ?: 40.0).toFloat(); sas = (v.sas ?: 4.0).toFloat();
            plan = (v.plan_uyum ?: 94.0).toFloat(); iptal = (v.iptal ?: 0.0).toFloat(); hataO = (v.hata ?: 0.0).toFloat() }
        else hata = e ?: r?.error
    }
    // Kaydırıcılar değiştikçe kısa bir beklemeden sonra sonucu yeniden hesaplat
    LaunchedEffect(vars, sure, sas, plan, iptal, hataO) {
        // No calculation is sent before defaults exist, since the request body also needs the
        // fixed fields of vars.
        if (vars == null) return@LaunchedEffect
        // Changing any key cancels this coroutine during the delay. If a slider changes every 100
        // ms, no request goes out until it has stayed still for 250 ms.
        delay(250)
        val v = vars!!
        val body = mapOf<String, Any?>("sure" to sure, "sas" to sas,
            "plan_uyum" to plan, "iptal" to iptal, "hata" to hataO,
            "dts" to v.dts, "kds" to v.kds, "donem_ort" to v.donem_ort, "donem_gun" to (v.donem_gun ?: 60))
            // Eksik (null) bugünkü değerler gövdeye konmaz.
            .filterValues { it != null }.mapValues { it.value!! }
        // The sliders' Float values are posted as they are, while dts, kds and donem_ort come
        // unchanged from the loaded defaults.
        val (r, _) = yIstek { dysSimulatorPostIstek(token, body) }
        // A failed or unsuccessful response is ignored and the previous result stays on screen, so
        // no error is shown for a calculation.
        if (r?.success == true) sonuc = r
    }
    Column(Modifier.fillMaxSize().background(t.zemin).verticalScroll(rememberScrollState()).padding(12.dp)) {
        val v = vars
        // Retry clears the error before incrementing the counter, so the loading text appears
        // while the defaults are fetched again.
        if (v == null) { if (hata != null) YHata(hata!!) { hata = null; yenile++ } else YYukleniyor("Bugünün değerleri alınıyor…") }
        else {
            val s = sonuc?.sonuc
            YKart(Modifier.fillMaxWidth(), t.mor) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("Bu değerlerle bugünün DYS'si", color = t.metin2, fontSize = 12.sp)
                        // Each missing result field shows a dash, which also covers the time
                        // before the first calculation returns.
                        Text(s?.dys?.let { dk(it, 2) } ?: "—", color = t.metin, fontSize = 32.sp, fontWeight = FontWeight.Black)
                        Text("DDS ${s?.dds?.let { dk(it) } ?: "—"}", color = t.metin2, fontSize = 12.sp)
                    }
                    Text(s?.harf ?: "—", Modifier.clip(RoundedCornerShape(14.dp)).background(t.mor)
                        .padding(horizontal = 18.dp, vertical = 8.dp), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Black)
                }
                sonuc?.donem?.let { d ->
                    HorizontalDivider(Modifier.padding(vertical = 8.dp), color = t.cizgi)
                    // When gun is absent, the text uses 60 days, the same fallback that the
                    // request uses for donem_gun.
                    Text("${d.gun ?: 60} günlük ortalama: ${d.mevcut_ort?.let { dk(it, 2) }} (${d.mevcut_harf}) → bugün böyle biterse " +
                        "${d.tahmini_yeni_ort?.let { dk(it, 2) }} (${d.yeni_harf})", color = t.metin, fontSize = 12.5.sp)
                    // This hint appears only for a positive count, so a null or zero count hides
                    // it.
                    if ((d.a_plus_icin_gun ?: 0) > 0)
                        Text("A+ (90) için yaklaşık ${d.a_plus_icin_gun} gün üst üste 100 gerekir.",
                            color = t.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(top = 2.dp))
                }
            }
            Text("Bugün şu ana kadar: ${v.siparis ?: 0} sipariş · kaydırıcılar bugünün değeriyle başladı",
                color = t.metin2, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp))
            // Each slider writes back into its own state, which restarts the debounced calculation
            // effect.
            SimKaydirici("Ortalama teslim süresi", dk(sure.toDouble()) + " dk", sure, 20f..90f) { sure = it }
            SimKaydirici("SAS (saatte sipariş)", dk(sas.toDouble(), 2), sas, 2f..7f) { sas = it }
            SimKaydirici("Kurye plan uyumu", "%" + dk(plan.toDouble()), plan, 60f..100f) { plan = it }
            SimKaydirici("İptal oranı", "%" + dk(iptal.toDouble(), 2), iptal, 0f..5f) { iptal = it }
            SimKaydirici("Ürün hatası oranı", "%" + dk(hataO.toDouble(), 2), hataO, 0f..2f) { hataO = it }
            // When there is no result yet or no suggestions are returned, this whole section is
            // skipped.
            val oneriler = sonuc?.oneriler ?: emptyList()
            if (oneriler.isNotEmpty()) {
                YBolum("En çok puan kazandıran", "bir üst barem")
                oneriler.forEach { o ->
                    YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(o.kriter ?: "", color = t.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("${o.mevcut} → ${o.hedef} (${o.fark})", color = t.metin2, fontSize = 12.sp)
                            }
                            // A missing gain is shown as +0 formatted to two decimals.
                            Text("+" + dk(o.kazanc_dys ?: 0.0, 2), color = t.yesil, fontSize = 18.sp, fontWeight = FontWeight.Black)
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

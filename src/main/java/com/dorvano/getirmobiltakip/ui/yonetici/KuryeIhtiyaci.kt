/*
 * Renders the courier-need screen, with a live "today" tab and a forecast "tomorrow" tab, from one
 * IhtiyacVeri snapshot. While the screen is resumed, kuryeIhtiyaciDongusu receives the session
 * token and the veri and hata state holders, and the UI only reads those holders. The selected tab
 * chooses d.bugun or d.yarin, and every section below reads from that one day object: summary
 * gauges, the weather card, suggestions and the hourly table. The system back gesture and the
 * header back button both call onGeri.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorvano.getirmobiltakip.model.SessionManager

@Composable
fun KuryeIhtiyaciEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // The token is read once and kept for as long as this composable stays in composition; a null
    // token falls back to "" so the loop always gets a non-null String.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    BackHandler(onBack = onGeri)

    // Switching tabs only changes which day object is read; it does not restart the loading loop.
    var gun by remember { mutableStateOf(0) } // 0=Bugün(canlı), 1=Yarın(tahmin)
    // veri and hata are held as MutableState objects rather than delegated values so they can be
    // passed by reference into kuryeIhtiyaciDongusu.
    val veri = remember { mutableStateOf<IhtiyacVeri?>(null) }
    val hata = remember { mutableStateOf<String?>(null) }
    val life = LocalLifecycleOwner.current
    LaunchedEffect(life) {
        // repeatOnLifecycle runs the block each time the owner reaches RESUMED and cancels it when
        // it drops below, so the loop pauses in the background and starts again on return.
        life.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            kuryeIhtiyaciDongusu(token, veri, hata)
        }
    }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Kurye ihtiyacı", onGeri = onGeri)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            KucukSekme("Bugün (canlı)", gun == 0) { gun = 0 }
            KucukSekme("Yarın (tahmin)", gun == 1) { gun = 1 }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            val d = veri.value
            // With no data yet, an error message takes priority over the spinner; once a snapshot
            // exists, hata is no longer consulted here. return@Column leaves the scroll column
            // early, so nothing below is drawn.
            if (d == null) { if (hata.value != null) YHata(hata.value!!) {} else YYukleniyor(); return@Column }
            // A missing day object, for example no forecast for tomorrow, shows a plain "Veri
            // yok." line instead of the rest of the screen.
            val g = (if (gun == 0) d.bugun else d.yarin) ?: run {
                Text("Veri yok.", color = r.metin2); return@Column
            }
            val ozet = g.ozet
            // A missing summary counts as zero shortfall, so the first gauge shows green "plan
            // yetiyor".
            val eksik = ozet?.eksik_saat ?: 0.0
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                YGosterge("Eksik saat", dk(eksik, 0), Modifier.weight(1f),
                    alt = if (eksik > 0) "${dk(ozet?.eksik_kurye_saat ?: 0.0, 0)} kurye-saat eksik" else "plan yetiyor",
                    renk = if (eksik > 0) r.kirmizi else r.yesil)
                YGosterge("Plan / gereken", "${dk(ozet?.plan_saat ?: 0.0, 0)} / ${dk(ozet?.gereken_saat ?: 0.0, 0)}",
                    Modifier.weight(1f),
                    alt = "kurye-saat")
            }
            // Bugün sekmesinde: sahadaki kurye sayısı ve havuzda bekleyen sipariş.
            if (gun == 0) Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                YGosterge("Sahada", "${g.canli_kurye ?: 0}", Modifier.weight(1f), alt = "kurye şu an")
                // geciken is shown only when positive: 3 gives the subtitle "3 geciken" in red; 0
                // or null gives "bekleyen sipariş" with renk null.
                YGosterge("Havuz", "${g.havuz?.bekleyen ?: 0}", Modifier.weight(1f),
                    alt = g.havuz?.geciken?.takeIf { it > 0 }?.let { "$it geciken" } ?: "bekleyen sipariş",
                    renk = g.havuz?.geciken?.takeIf { it > 0 }?.let { r.kirmizi })
            }
            // Hava özeti — metin varsa gösterilir; yağışlı saat varsa mavi vurgulanır.
            g.hava?.metin?.takeIf { it.isNotBlank() }?.let { metin ->
                val yagisli = !g.hava.yagisli_saatler.isNullOrEmpty()
                YKart(Modifier.fillMaxWidth().padding(top = 10.dp), vurgu = if (yagisli) r.mavi else null) {
                    Text((if (yagisli) "🌧️ " else "🌤️ ") + metin,
                        color = if (yagisli) r.mavi else r.metin2, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
            // The heading depends on the tab; an empty or null list falls through to the green "no
            // extra courier needed" card.
            val oneriler = g.oneriler ?: emptyList()
            if (oneriler.isNotEmpty()) {
                YBolum(if (gun == 0) "Şimdi ne yapmalı" else "Yarın için öneri")
                oneriler.forEach { o ->
                    YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp), vurgu = r.kirmizi) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The extra courier count sits in a fixed 56 dp column so the labels
                            // of all suggestion cards line up.
                            Text("+${o.ek}", Modifier.width(56.dp), color = r.kirmizi,
                                fontSize = 26.sp, fontWeight = FontWeight.Black)
                            Column(Modifier.weight(1f)) {
                                Text("${o.etiket} arası ${o.ek} kurye daha çıkar",
                                    color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("Plan ${o.plan ?: 0} · gereken ${o.gereken ?: 0}",
                                    color = r.metin2, fontSize = 12.sp)
                            }
                        }
                    }
                }
            } else {
                YKart(Modifier.fillMaxWidth().padding(top = 10.dp), vurgu = r.yesil) {
                    Text("✅ ${if (gun == 0) "Kalan saatlerde" else "Yarın"} ek kurye gerekmiyor.",
                        color = r.yesil, fontWeight = FontWeight.Bold)
                }
            }
            YBolum("Saat saat", if (gun == 0) "gelen · plan · gereken · sahada" else "tahmin · plan · gereken")
            // Hourly rows where plan, gereken and gelen are all zero or null are filtered out
            // before drawing, so empty hours never appear.
            YKart(Modifier.fillMaxWidth()) {
                // Tablo başlık satırı.
                Row(Modifier.fillMaxWidth().padding(bottom = 6.dp)) {
                    // The header weights (1.4 for the hour, 1 for each of the other five) match
                    // the cell weights in each row. On the tomorrow tab the "Saha" header is
                    // blank, but the column is kept so widths still align.
                    listOf("Saat" to 1.4f, (if (gun == 0) "Gelen" else "Sipariş") to 1f,
                        "Plan" to 1f, "Gerek" to 1f, (if (gun == 0) "Saha" else "") to 1f, "Fark" to 1f)
                        .forEach { (h, w) -> Text(h, Modifier.weight(w), color = r.metin2,
                            fontSize = 11.sp, fontWeight = FontWeight.Bold,
                            textAlign = if (h == "Saat") TextAlign.Start else TextAlign.Center) }
                }
                (g.satirlar ?: emptyList()).filter { (it.plan ?: 0) > 0 || (it.gereken ?: 0) > 0 || (it.gelen ?: 0) > 0 }.forEach { s ->
                    // "şu an" satırı — mor renkle vurgula.
                    val suAN = s.durum == "simdi" || s.durum == "su_an"
                    // durum "bitti" marks a past hour; its cells use the dimmer metin2 tone.
                    val bitti = s.durum == "bitti"
                    val fark = s.fark ?: 0
                    // The current hour, durum "simdi" or "su_an", gets the morYumusak background;
                    // every other row uses yuzey.
                    Row(Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(6.dp))
                        .background(if (suAN) r.morYumusak else r.yuzey)
                        .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        val tonu = if (bitti) r.metin2 else r.metin
                        // Saat + (varsa) hava ikonu ve hava çarpanı.
                        val saatEtiket = (s.etiket?.substringBefore("–") ?: "%02d:00".format(s.saat)) +
                            (s.hava?.ikon?.let { " $it" } ?: "") +
                            (s.hava_carpan?.let { "×${dk(it, 2)}" } ?: "")
                        // For etiket "14:00–15:00" the label starts with "14:00". With a null
                        // etiket and saat 9 it is "09:00", followed by the weather icon and "×"
                        // plus the multiplier when present. Colour priority is purple for the
                        // current hour, then blue when a weather multiplier exists, then the row
                        // tone.
                        val saatRenk = if (suAN) r.mor else if (s.hava_carpan != null) r.mavi else tonu
                        Text(saatEtiket,
                            Modifier.weight(1.4f), color = saatRenk,
                            fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                        // The second column shows the actual incoming count on the today tab ("—"
                        // when null) and the forecast workload isYuku on the tomorrow tab.
                        val illeri = if (gun == 0) (s.gelen ?: "—").toString() else dk(s.isYuku ?: 0.0, 0)
                        Text(illeri, Modifier.weight(1f), color = tonu,
                            fontSize = 13.sp, textAlign = TextAlign.Center)
                        Text("${s.plan ?: 0}", Modifier.weight(1f), color = tonu,
                            fontSize = 13.sp, textAlign = TextAlign.Center)
                        Text("${s.gereken ?: 0}", Modifier.weight(1f), color = tonu,
                            fontSize = 13.sp, fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center)
                        // Sahada yalnız "Bugün" sekmesinde anlamlı.
                        Text(if (gun == 0) (s.sahada?.let { dk(it, 0) } ?: "—") else "", Modifier.weight(1f), color = tonu,
                            fontSize = 13.sp, textAlign = TextAlign.Center)
                        // Negative numbers already carry their minus sign, so only a positive
                        // value gets "+": 2 becomes red "+2", -1 becomes green "-1", and 0 stays a
                        // grey "0".
                        Text(if (fark > 0) "+$fark" else if (fark < 0) "$fark" else "0",
                            Modifier.weight(1f),
                            color = if (fark > 0) r.kirmizi else if (fark < 0) r.yesil else r.metin2,
                            fontSize = 13.sp, fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center)
                    }
                }
                // A legend explaining the Fark colours is drawn under the table on both tabs.
                Text("Fark: + kırmızı → plan yetmiyor, o kadar kurye daha gerekli · – yeşil → fazla kurye.",
                    Modifier.padding(top = 6.dp), color = r.metin2, fontSize = 10.5.sp)
            }
            // simdi belongs to the whole snapshot rather than to a day, so the same update time
            // shows on both tabs.
            d.simdi?.let { Text("Güncelleme $it", Modifier.padding(top = 10.dp), color = r.metin2, fontSize = 11.sp) }
        }
    }
}

/*
 * Builds the manager's efficiency-assistant screen from a single VerimYanit held in state. A
 * lifecycle-bound effect fills yanit and hata through verimYenilemeDongusu. The layout then draws
 * sections for suggestions, barem, dolum, weather and root cause from that object, and each
 * section shows its own fallback message when its part is null. The sesli flag is stored in the
 * "yonetici_ayar" preferences under SES_AYAR; while it is on, a second effect passes every
 * "kritik" suggestion to VerimSes. The ⟳ button and the error retry both increment yenile, which
 * restarts the loading effect.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorvano.getirmobiltakip.model.SessionManager

/**
 * Preference key for the speech toggle: it is read once for the initial state and written again on
 * every toggle.
 */
private const val SES_AYAR = "verim_sesli"

/**
 * Verim asistanı — yönetici için: öneriler, barem durumu, dolum zamanlaması, hava ve gecikmenin kök nedeni.
 *
 * Sesli okuma yalnız ekran açıkken çalışır; ekrandan çıkınca ses bırakılır.
 */
@Composable
fun VerimAsistaniEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // Read once per composition lifetime; with no session the empty string is passed to the
    // refresh loop as it is.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    val sp = remember { ctx.getSharedPreferences("yonetici_ayar", Context.MODE_PRIVATE) }
    BackHandler { onGeri() }

    // The MutableState objects are kept alongside the delegates so they can be handed to
    // verimYenilemeDongusu, which writes results and errors into them from the coroutine.
    val yanitS = remember { mutableStateOf<VerimYanit?>(null) }
    var yanit by yanitS
    val hataS = remember { mutableStateOf<String?>(null) }
    var hata by hataS
    var sesli by remember { mutableStateOf(sp.getBoolean(SES_AYAR, false)) }
    // Only changes to this counter matter: it is a LaunchedEffect key, so each increment cancels
    // the running loop and starts a new one.
    var yenile by remember { mutableStateOf(0) }

    // Created once and tied to a DisposableEffect keyed on Unit, so the disposal returned by
    // VerimSesDisposable runs only when the screen leaves composition.
    val ses = remember { VerimSes(ctx) }
    DisposableEffect(Unit) { VerimSesDisposable(ses) }

    // Ekran RESUMED iken tavsiyeleri yükler; ⟳ ile yenile artmışsa ilk istek zorla yenilenir.
    val yasam = LocalLifecycleOwner.current
    LaunchedEffect(yasam, yenile) {
        // A fresh holder is created on every launch; it is true only after at least one manual
        // refresh, so the first automatic load is not forced.
        val zorla = mutableStateOf(yenile > 0)
        // repeatOnLifecycle cancels the block when the lifecycle drops below RESUMED and
        // relaunches it on return, so loading pauses while the screen is in the background.
        yasam.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            verimYenilemeDongusu(token, zorla, yanitS, hataS)
        }
    }

    // Sesli okuma açıksa kritik öneriler seslendirilir.
    LaunchedEffect(yanit, sesli) {
        // Keyed on yanit and sesli, so this effect re-runs on every new response and on every
        // toggle; switching speech on speaks the current critical items at once. A null baslik
        // yields the key "verim:null" and empty text.
        if (!sesli) return@LaunchedEffect
        (yanit?.oneriler ?: emptyList()).filter { it.seviye == "kritik" }.forEach { t ->
            ses.soyle("verim:${t.baslik}", t.baslik ?: "")
        }
    }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Verim asistanı", onGeri = onGeri,
            sag = {
                Text(if (sesli) "🔊" else "🔇",
                    modifier = Modifier.clip(RoundedCornerShape(16.dp)).clickable {
                        // Flips the flag and persists it with apply, which writes in the
                        // background without blocking the click.
                        sesli = !sesli
                        sp.edit().putBoolean(SES_AYAR, sesli).apply()
                    }.padding(8.dp), fontSize = 20.sp)
                Text("⟳", modifier = Modifier.clip(RoundedCornerShape(16.dp))
                    .clickable { yenile++ }.padding(8.dp), color = r.mor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            })
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            // A local copy is needed because yanit is a delegated property and cannot be
            // smart-cast.
            val y = yanit
            if (y == null) {
                // Before any data exists, an error replaces the spinner and its retry bumps
                // yenile; return@Column skips every section below.
                if (hata != null) YHata(hata!!, onYenile = { yenile++ })
                else YYukleniyor()
                return@Column
            }
            // Once data exists, a later error is only a small warning above the data already
            // shown.
            if (hata != null) Text("⚠ $hata", color = r.turuncu, fontSize = 12.sp)
            YBolum("Şimdi ne yapmalı", y.zaman?.let { "güncel $it" })

            val tavlar = y.oneriler ?: emptyList()
            // Null or empty oneriler produce a single all-clear card instead of suggestion cards.
            if (tavlar.isEmpty()) {
                YKart(Modifier.fillMaxWidth(), r.yesil) {
                    Text("✅ Şu an müdahale gerektiren bir durum yok.", color = r.yesil, fontWeight = FontWeight.Bold)
                }
            }
            for (t in tavlar) {
                YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp), seviyeRenk(t.seviye, r)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        YRozet(seviyeAd(t.seviye), seviyeRenk(t.seviye, r))
                        Text(" ${t.ikon ?: ""} ${t.baslik ?: ""}", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                    Text(t.metin ?: "", color = r.metin2, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }

            // BAREM DURUMU
            val b = y.barem
            YBolum("Barem durumu (bugün)")
            if (b == null) Text("Barem hesaplanamadı.", color = r.metin2)
            else {
                // Only "kritik" and "dikkat" change the colour; any other value, null included,
                // maps to r.yesil.
                val bc = when (b.durum) { "kritik" -> r.kirmizi; "dikkat" -> r.turuncu; else -> r.yesil }
                val ust = b.ust
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    YGosterge("Ortalama süre", "${dk(b.sure)} dk", Modifier.weight(1f),
                        "${b.siparis} sipariş · puan ${dk(b.puan, 2)}", renk = bc)
                    // With ust null, the tile shows "Üst barem" and "—" and no subtitle; toInt
                    // truncates, so a barem of 30.9 is shown as 30.
                    YGosterge(ust?.let { "${it.barem.toInt()} dk baremine" } ?: "Üst barem",
                        ust?.let { "${dk(it.marj_dk, 2)} dk" } ?: "—", Modifier.weight(1f),
                        ust?.let { "aşılırsa DYS −${dk(it.dys_kayip, 2)}" }, renk = bc)
                }
                // The hint appears only while sure is above a.barem, and a null sure counts as 0.0
                // and hides it. For example, sure 32.5 against barem 30 shows the card, while 28
                // does not.
                b.alt?.let { a ->
                    if ((b.sure ?: 0.0) > a.barem) {
                        YKart(Modifier.fillMaxWidth().padding(top = 8.dp), r.yesil) {
                            Text("🎯 ${a.barem.toInt()} dk baremine inmek için ${dk(a.gereken_dk, 2)} dk düşmeli", color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.Bold)
                            Text("~${a.siparis_30dk} sipariş ${dk(a.hedef_ort, 0)} dk'da teslim edilirse · DYS +${dk(a.dys_kazanc, 2)}",
                                color = r.metin2, fontSize = 12.sp)
                        }
                    }
                }
                b.metin?.let { Text(it, color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(top = 6.dp)) }
                b.riskler?.let { rk ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
                        // A non-empty pool turns this tile r.kirmizi and adds the longest wait; an
                        // empty pool shows "boş" in r.yesil.
                        YGosterge("Havuz", "${rk.havuz}", Modifier.weight(1f),
                            if (rk.havuz > 0) "en uzun ${dk(rk.havuz_en_uzun_dk, 0)} dk" else "boş",
                            if (rk.havuz > 0) r.kirmizi else r.yesil)
                        YGosterge("Dolumda", "${(rk.dolumda ?: emptyList()).size}", Modifier.weight(1f),
                            (rk.dolumda ?: emptyList()).joinToString(", ").ifBlank { "—" })
                        // Null courier names join as empty strings; an empty list falls back to
                        // "gördüm/teslim aldım", and r.kirmizi applies only when the list has
                        // entries.
                        YGosterge("Takılan", "${(rk.takilan ?: emptyList()).size}", Modifier.weight(1f),
                            (rk.takilan ?: emptyList()).joinToString(", ") { it.kurye ?: "" }.ifBlank { "gördüm/teslim aldım" },
                            renk = if ((rk.takilan ?: emptyList()).isNotEmpty()) r.kirmizi else null)
                    }
                }
            }

            // DOLUM ZAMANLAMASI
            val d = y.dolum
            // The subtitle appears only when there are windows; two windows render as "yoğun: a-b,
            // c-d" from their bas and bit values.
            YBolum("Dolum zamanlaması",
                d?.pencereler?.takeIf { it.isNotEmpty() }?.joinToString(", ") { "${it.bas}-${it.bit}" }?.let { "yoğun: $it" })
            if (d == null) Text("Dolum planı hesaplanamadı.", color = r.metin2)
            else {
                // A null sakin_simdi reads as "yoğun" and a null ayni_anda is shown as 2.
                Text("Şu an ${if (d.sakin_simdi == true) "sakin" else "yoğun"} · aynı anda en çok ${d.ayni_anda ?: 2} araç · ekip dolum ort. ${dk(d.ekip_dolum_dk, 0)} dk",
                    color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
                val araclar = d.araclar ?: emptyList()
                if (araclar.isEmpty()) Text("Vardiyada araç yok.", color = r.metin2)
                for (t in araclar) {
                    // Every vehicle gets a badge from oneriAd, but the card itself is tinted only
                    // for "hemen" and "simdi".
                    val (etik, renk) = oneriAd(t.oneri, r)
                    YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp),
                        if (t.oneri in setOf("hemen", "simdi")) renk else null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(t.kurye ?: "", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("${t.plaka ?: ""} · ${t.damacana} damacana · biter ${t.bitis ?: "-"}", color = r.metin2, fontSize = 12.sp)
                            }
                            YRozet(etik, renk)
                        }
                        Text(t.metin ?: "", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
                    }
                }
            }

            // HAVA
            YBolum("Hava")
            // Today and tomorrow share one card layout. A null day prints its message, and
            // return@YKart ends only that card, so the other day still renders.
            for ((etiket, g) in listOf("Bugün" to y.hava?.bugun, "Yarın" to y.hava?.yarin)) {
                YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp),
                    if (g?.yagisli_saatler?.isNotEmpty() == true) r.mavi else null) {
                    Text(etiket, color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    if (g == null) { Text("Hava verisi alınamadı.", color = r.metin2, fontSize = 12.sp); return@YKart }
                    Text(g.metin ?: "", color = if (g.yagisli_saatler?.isNotEmpty() == true) r.mavi else r.metin2, fontSize = 12.5.sp)
                    Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.Start) {
                        // Keeps even hours plus any rainy hour, capped at 12 cells. With hours
                        // 0–23 and rain at 7, this gives 0,2,4,6,7,8,…,20 (12 entries), so 22 is
                        // dropped. Equal weights stretch the cells when there are fewer.
                        for (s in (g.saatler ?: emptyList()).filter { it.saat % 2 == 0 || it.yagisli }.take(12)) {
                            Column(Modifier.weight(1f).clip(RoundedCornerShape(6.dp))
                                .background(if (s.yagisli) r.mavi.copy(alpha = 0.18f) else Color.Transparent)
                                .padding(vertical = 3.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                // Zero-pads the hour to two digits, so 7 becomes "07".
                                Text("%02d".format(s.saat), color = r.metin2, fontSize = 10.sp)
                                Text(s.ikon ?: "", fontSize = 14.sp)
                                Text("${dk(s.sicaklik, 0)}°", color = r.metin2, fontSize = 10.sp)
                            }
                        }
                    }
                    // Each entry of kurye_eksik is turned into text by VerimEksikMetni; an empty
                    // or null list gives the green message.
                    val eksik = g.kurye_eksik ?: emptyList()
                    val eksikTxt = if (eksik.isEmpty()) "Getir planı tahmini işe yetiyor."
                    else "Plan yetmeyen saatler: ${eksik.joinToString(", ", transform = VerimEksikMetni)}"
                    Text(eksikTxt, color = if (eksik.isEmpty()) r.yesil else r.kirmizi, fontSize = 12.sp,
                        fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
                }
            }

            // GECİKMENİN KÖK NEDENİ
            val kn = y.kok
            YBolum("Gecikmenin kök nedeni",
                kn?.let { "son ${it.gun_sayisi} gün · ${dk(it.esik_dk, 0)} dk üstü" })
            // A null kok is told apart by kok_hazirlaniyor: calculation still running versus no
            // data at all.
            if (kn == null) Text(if (y.kok_hazirlaniyor) "Hesaplanıyor… (birkaç saniye)" else "Veri yok.", color = r.metin2)
            else {
                when {
                    // With zero orders, the counts, bars and courier table are all skipped.
                    kn.siparis == 0 -> Text("Bu dönemde aşama damgalı sipariş yok.", color = r.metin2)
                    else -> {
                        Text("${kn.siparis} sipariş, ${kn.gec} tanesi ${dk(kn.esik_dk, 0)} dk'yı aştı (%${dk(kn.gec_pct)}).",
                            color = r.metin2, fontSize = 12.5.sp)
                        val bg = kn.bugun?.sebepler
                        if (!bg.isNullOrEmpty()) Text("Bugün: ${bg.joinToString(" · ") { "${it.ikon ?: ""} ${it.ad ?: ""}" }}",
                            color = r.metin, fontSize = 12.5.sp, modifier = Modifier.padding(top = 4.dp))
                        // Largest fazla_dk, with null read as 0. It falls back to 1.0 when the
                        // list is empty or the largest value is not positive, so the bar division
                        // below never divides by zero.
                        val max = (kn.sebepler ?: emptyList()).maxOfOrNull { it.fazla_dk ?: 0.0 }?.takeIf { it > 0 } ?: 1.0
                        for (s in kn.sebepler ?: emptyList()) {
                            YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text("${s.ikon ?: ""} ${s.ad ?: ""}", color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                                    Text("${s.siparis} (%${dk(s.pay_pct, 0)})", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                                }
                                Box(Modifier.fillMaxWidth().padding(vertical = 4.dp).height(6.dp)
                                    .clip(RoundedCornerShape(3.dp)).background(r.yuzey2)) {
                                    // The bar fraction is fazla_dk / max, clamped to [0.02, 1].
                                    // For example, 30 against a max of 120 gives 0.25, and 0 still
                                    // shows a 0.02 sliver.
                                    Box(Modifier.fillMaxWidth(((s.fazla_dk ?: 0.0) / max).toFloat().coerceIn(0.02f, 1f)).fillMaxHeight().background(r.turuncu))
                                }
                                // The impact suffix is added only when dk_etki is non-null, and
                                // the money suffix only when dys_kazanc is above zero.
                                val etki = s.dk_etki?.let { " · ort. süreye −${dk(it, 2)} dk" } ?: ""
                                val para = s.dys_kazanc?.takeIf { it > 0 }?.let { " · DYS +${dk(it, 2)}/gün" } ?: ""
                                Text("${dk(s.fazla_dk, 0)} dk fazla · sipariş başı ${dk(s.ort_fazla)} dk$etki$para",
                                    color = r.metin2, fontSize = 11.5.sp)
                                Text(s.aciklama ?: "", color = r.metin2, fontSize = 11.sp)
                            }
                        }
                        // The per-courier table appears only when there are entries; weights
                        // 1.3/0.6/1.6 size the name, late/total and main-reason columns.
                        val kur = kn.kuryeler ?: emptyList()
                        if (kur.isNotEmpty()) {
                            YBolum("Kurye bazında")
                            YKart(Modifier.fillMaxWidth()) {
                                for (k in kur) {
                                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                        Text(k.kurye ?: "", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1.3f))
                                        Text("${k.gec}/${k.siparis}", color = r.metin, fontSize = 12.5.sp, textAlign = TextAlign.Center, modifier = Modifier.weight(0.6f))
                                        Text("${k.ana_ikon ?: ""} ${k.ana_sebep ?: ""}", color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.weight(1.6f))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Text("Sesli okuma yalnız bu ekran açıkken çalışır (sağ üstteki 🔊).", color = r.metin2,
                fontSize = 10.5.sp, modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * Any unknown or null level maps to r.mavi; seviyeAd uses the same keys and gives "BİLGİ", so the
 * two should be changed together.
 */
private fun seviyeRenk(s: String?, r: YRenkler) = when (s) {
    "kritik" -> r.kirmizi; "dikkat" -> r.turuncu; "firsat" -> r.yesil; else -> r.mavi
}
private fun seviyeAd(s: String?) = when (s) {
    "kritik" -> "KRİTİK"; "dikkat" -> "DİKKAT"; "firsat" -> "FIRSAT"; else -> "BİLGİ"
}
/**
 * Returns the badge label and colour for a vehicle's suggestion code; an unknown or null code
 * gives "Sonra" with r.metin2. "hemen" and "simdi" are also the codes that tint the card border.
 */
private fun oneriAd(o: String?, r: YRenkler): Pair<String, Color> = when (o) {
    "hemen" -> "⛽ Hemen" to r.kirmizi
    "simdi" -> "⛽ Şimdi" to r.turuncu
    "sirada" -> "⏳ Sırada" to r.mor
    "planla" -> "🕒 Planla" to r.mor
    "yeterli" -> "✅ Yeterli" to r.yesil
    "yogunluk_sonrasi" -> "⏳ İlk boşluk" to r.mor
    "dolumda" -> "🔄 Dolumda" to r.mavi
    else -> "Sonra" to r.metin2
}

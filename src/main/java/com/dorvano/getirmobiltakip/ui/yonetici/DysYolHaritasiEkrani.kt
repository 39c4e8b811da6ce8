/*
 * Fetches a report for the session token and renders it as one scrolling page. A LaunchedEffect
 * keyed on the counter tetik sends the request and writes the result into yanit or an error into
 * hata. While the response says it is still being prepared, it repeats the request every 4
 * seconds. The recalculate button and the error retry both bump tetik to restart that loop. Until
 * a response with oneriler arrives, only the status row and an error or waiting message are shown;
 * after that the page lists score cards, a bar series, suggestions, a rolling-window table,
 * month-end targets, period tabs and ranked kurye, dolum and saatler rows.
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
import kotlinx.coroutines.delay

@Composable
fun DysYolHaritasiEkrani() {
    val r = Y.r
    val ctx = LocalContext.current
    // Read once and kept for as long as this composition lives, so a token change made elsewhere
    // is not picked up until the screen is recreated; a missing token becomes an empty string.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    // Last accepted response; null until the first non-failing reply, and also the trigger for
    // showing the full page once it carries oneriler.
    var yanit by remember { mutableStateOf<YolYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Bumping this counter cancels any running poll loop and starts a new one, because it is the
    // LaunchedEffect key.
    var tetik by remember { mutableStateOf(0) }
    // One-shot flag read by the next poll loop's first request only; the loop clears it
    // immediately so later recompositions do not re-request a recalculation.
    var yenile by remember { mutableStateOf(false) }
    // Index into the four-entry donemler list; it is only ever set from that list's
    // forEachIndexed, so it stays within 0..3.
    var donemSec by remember { mutableStateOf(0) }

    LaunchedEffect(tetik) {
        // Yalnızca ilk istek yeniden hesaplama ister; sonrakiler hazır olmasını yoklar.
        var yenileIlk = yenile
        // Cleared before the first request, so a restart through the error retry (which bumps
        // tetik without setting yenile) only polls.
        yenile = false
        // At most 60 attempts with 4000 ms waits, about four minutes in total; if the report is
        // still being prepared after that, the loop ends quietly and leaves the last yanit on
        // screen.
        repeat(60) {
            // yIstek yields a pair; a null first element is treated as a transport-level failure
            // whose text is in the second element.
            val (sonuc, mesaj) = yIstek { yolHaritasiIstegi(token, yenileIlk) }
            yenileIlk = false
            when {
                // A missing result ends polling and puts the message into hata; a failing yanit
                // already on screen is kept.
                sonuc == null -> { hata = mesaj; return@LaunchedEffect }
                // An unsuccessful reply ends polling only when it carries a message; with a null
                // message it falls through to the else branch and is handled like a normal reply.
                !sonuc.success && sonuc.message != null -> { hata = sonuc.message; return@LaunchedEffect }
                else -> {
                    // Önerisi olmayan (hazırlanıyor) yanıt eldeki sonucu ezmez;
                    // hiç sonuç yoksa yine de gösterilir.
                    val onceki = yanit
                    // For example, a first reply that is still preparing with no oneriler is
                    // stored so its gecen_sn can be shown, but a later preparing reply does not
                    // replace an earlier one that already has oneriler.
                    if (sonuc.oneriler != null || onceki == null) yanit = sonuc
                    hata = null
                    // A finished report stops the loop; only a reply still flagged hazirlaniyor
                    // waits and asks again.
                    if (!sonuc.hazirlaniyor) return@LaunchedEffect
                    delay(4000)
                }
            }
        }
    }

    Column(Modifier.fillMaxSize().background(r.zemin).verticalScroll(rememberScrollState()).padding(12.dp)) {
        // Üst çubuk: GÜNCELLİK
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows the preparing text while the current yanit is flagged hazirlaniyor, otherwise
            // the creation stamp when present, and an empty label before any response.
            Text(
                when { yanit?.hazirlaniyor == true -> "Hesaplanıyor…"; yanit != null -> yanit?.olusturma?.let { "Hesap: $it" } ?: ""; else -> "" },
                color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.weight(1f),
            )
            // Sets the flag before bumping tetik so the restarted loop's first request asks for a
            // fresh computation.
            KucukSekme("⟳ Yeniden hesapla", false) { yenile = true; tetik++ }
        }

        val y = yanit
        // Everything below needs oneriler, so without them the column stops after the status row
        // and the error or waiting message.
        if (y == null || y.oneriler == null) {
            // Öneriler henüz yok: hata ya da hazırlanıyor göstergesi
            Spacer(Modifier.height(8.dp))
            val h = hata
            // Retry bumps tetik without setting yenile, so it restarts polling without forcing a
            // recomputation.
            if (h != null) YHata(h) { tetik++ }
            else YYukleniyor("Rapor hazırlanıyor… ${y?.gecen_sn ?: 0} sn (ilk hesap birkaç dakika sürebilir)")
            // Leaves only the Column content lambda; the rest of the page is skipped on this
            // composition.
            return@Column
        }

        val pencere = y.pencere
        Spacer(Modifier.height(8.dp))
        // GETİR 60 GÜN (resmi) / BUGÜN (canlı)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            YKart(Modifier.weight(1f)) {
                Text("GETİR 60 GÜN", color = r.metin2, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
                val rs = y.resmi
                Text("${dk(rs?.dys, 2)} ${rs?.letter ?: ""}", color = harfRenk(rs?.letter), fontSize = 24.sp, fontWeight = FontWeight.Black)
                // A positive a_plus_fark shows the remaining gap to A+; zero, negative or missing
                // values show the check mark.
                Text(if ((pencere?.a_plus_fark ?: 0.0) > 0) "A+ için +${dk(pencere?.a_plus_fark, 2)}" else "A+ ✓", color = r.metin2, fontSize = 11.5.sp)
            }
            YKart(Modifier.weight(1f)) {
                Text("BUGÜN (CANLI)", color = r.metin2, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
                val bg = y.bugun
                Text("${dk(bg?.dys_skoru, 2)} ${bg?.harf_notu ?: ""}", color = harfRenk(bg?.harf_notu), fontSize = 24.sp, fontWeight = FontWeight.Black)
                Text("böyle biterse 60 gün: ${dk(pencere?.bugun_dahil, 2)}", color = r.metin2, fontSize = 11.5.sp)
            }
        }

        // Seri çubuğu — soluk = hesaplanan
        val seri = y.seri ?: emptyList()
        // The series card is omitted entirely when seri is null or empty.
        if (seri.isNotEmpty()) {
            YKart(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text("Son 60 gün (soluk = hesaplanan)", color = r.metin2, fontSize = 11.sp)
                Row(Modifier.fillMaxWidth().height(60.dp).padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(1.dp), verticalAlignment = Alignment.Bottom) {
                    seri.forEach { s ->
                        val d = s.dys ?: 0.0
                        // Bar height is dys/100 clamped to 0.04..1: 87.5 gives 0.875 of the 60 dp
                        // row, while 0 or null still gives a thin 0.04 sliver, and values above
                        // 100 are capped at full height. Entries that are not resmi are drawn at
                        // half opacity.
                        Box(
                            Modifier.weight(1f).fillMaxHeight(((d / 100.0).toFloat()).coerceIn(0.04f, 1f))
                                .clip(RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp))
                                .background(puanRenk(s.dys).copy(alpha = if (s.resmi) 1f else 0.5f))
                        )
                    }
                }
            }
        }

        // ÖNERİLER
        YBolum("Öneriler", "önce bugün, sonra kazanca göre")
        // Listed in the order the response gives; no sorting is done here.
        for (s in y.oneriler) {
            val renk = kategoriRenk(s.kategori)
            YKart(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
                Row(verticalAlignment = Alignment.Top) {
                    Box(Modifier.width(3.dp).height(36.dp).background(renk))
                    Column(Modifier.weight(1f).padding(start = 8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(s.kategori ?: "", color = renk, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                                modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(renk.copy(alpha = 0.15f)).padding(horizontal = 6.dp, vertical = 1.dp))
                            Spacer(Modifier.width(6.dp))
                            Text(s.baslik ?: "", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            // The /gün suffix is dropped for oncelik "bugun" and "gecmis". Values
                            // at or below 0.0005, including zero and negatives, use the secondary
                            // colour instead of green.
                            s.kazanc?.let { k ->
                                Text(kz(k) + (if (s.oncelik == "bugun" || s.oncelik == "gecmis") "" else "/gün"),
                                    color = if (k > 0.0005) r.yesil else r.metin2, fontSize = 13.sp, fontWeight = FontWeight.Black,
                                    modifier = Modifier.padding(start = 6.dp))
                            }
                        }
                        Text(s.detay ?: "", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(top = 3.dp))
                    }
                }
            }
        }
        y.aciklama?.let { Text(it, color = r.metin2, fontSize = 10.5.sp, modifier = Modifier.padding(top = 4.dp)) }

        // KAYAN 60 GÜN
        pencere?.let { p ->
            YBolum("Kayan 60 gün", "düşen günü geçersen ortalama artar")
            YKart(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), verticalAlignment = Alignment.Top) {
                    // These weights (0.9, 0.9, 1, 2, 1) must match the weights of the five cells
                    // in each data row below, or the header and columns drift apart.
                    listOf("Gün" to 0.9f, "Düşen" to 0.9f, "Puanı" to 1f, "Zayıf kriteri" to 2f, "100 ile" to 1f).forEach { (t, w) ->
                        Text(t, color = r.metin2, fontSize = 10.5.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(w))
                    }
                }
                val dusenler = p.dusenler ?: emptyList()
                dusenler.forEachIndexed { i, d ->
                    HorizontalDivider(color = r.cizgi)
                    Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The first row is labelled Bugün and highlighted; every other row shows
                        // its giren date.
                        Text(if (i == 0) "Bugün" else tg(d.giren), color = if (i == 0) r.turuncu else r.metin, fontSize = 12.sp, fontWeight = if (i == 0) FontWeight.Bold else FontWeight.Normal, modifier = Modifier.weight(0.9f))
                        Text(tg(d.dusen), color = r.metin2, fontSize = 12.sp, modifier = Modifier.weight(0.9f))
                        Text("${dk(d.dusen_dys, 1)} ${d.dusen_harf ?: ""}", color = puanRenk(d.dusen_dys), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        // A missing zayif entry shows "tam" in green.
                        Text(d.zayif?.let { "${it.ad} (${dk(it.puan, 0)})" } ?: "tam", color = if (d.zayif != null) r.metin else r.yesil, fontSize = 11.5.sp, modifier = Modifier.weight(2f))
                        Text(kz(d.kazanc_100, 3), color = r.yesil, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                    }
                }
            }

            // BUGÜN ↔ BUGÜN DÜŞECEK GÜN — her kriter için düşecek günkü puan → bugünkü puan
            // ve ortalama kazanç
            p.kriter_bugun?.satirlar?.takeIf { it.isNotEmpty() }?.let { satirlar ->
                YBolum("Bugün ↔ bugün düşecek gün")
                YKart(Modifier.fillMaxWidth()) {
                    satirlar.forEachIndexed { i, k ->
                        if (i > 0) HorizontalDivider(color = r.cizgi)
                        Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(k.ad ?: "", color = r.metin, fontSize = 12.5.sp, modifier = Modifier.weight(2f))
                            Text("${dk(k.dusen_puan, 0)} → ", color = r.metin2, fontSize = 12.sp)
                            Text(
                                dk(k.bugun_puan, 0),
                                color = if ((k.bugun_puan ?: 0.0) < (k.dusen_puan ?: 0.0)) r.kirmizi else r.yesil,
                                fontSize = 12.sp, fontWeight = FontWeight.Bold,
                            )
                            // Rows flagged tam show the word instead of the average gain.
                            Text(
                                if (k.tam) "tam" else kz(k.kazanc_ort, 3),
                                color = r.yesil, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.End, modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }

            // Ay sonu hedefi — A+/A için gereken günlük ortalama
            p.ay_sonu?.let { a ->
                YKart(Modifier.fillMaxWidth().padding(top = 8.dp), r.yesil) {
                    Text("Ay sonu hedefi (${tg(a.tarih)}, ${a.kalan_gun ?: 0} gün)", color = r.metin, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // Green only when mumkun is exactly true; a missing A+ entry or a null mumkun
                    // gives red without the "(mümkün değil)" suffix, which appears only for an
                    // explicit false.
                    Text("A+ için her gün ortalama ${dk(a.hedefler?.get("A+")?.gunluk_ort, 1)}" + (if (a.hedefler?.get("A+")?.mumkun == false) " (mümkün değil)" else ""), color = if (a.hedefler?.get("A+")?.mumkun == true) r.yesil else r.kirmizi, fontSize = 12.5.sp)
                    Text("A için her gün ortalama ${dk(a.hedefler?.get("A")?.gunluk_ort, 1)}", color = r.metin, fontSize = 12.5.sp)
                    Text("Her gün 100 → ${dk(a.her_gun_100, 2)} · her gün 95 → ${dk(a.her_gun_95, 2)}", color = r.metin2, fontSize = 12.sp)
                    a.tempo?.let {
                        Text("Son 14 gün temposu ${dk(it, 1)} sürerse → ${dk(a.tempoyla, 2)} (${a.tempoyla_harf})", color = r.metin2, fontSize = 12.sp)
                    }
                    val ag = p.a_plus_gun ?: emptyMap()
                    // Looks up the keys "100", "95" and "tempo"; any that are missing show "60+".
                    Text("A+'ya kaç günde: 100 ile ${ag["100"] ?: "60+"} · 95 ile ${ag["95"] ?: "60+"} · tempoyla ${ag["tempo"] ?: "60+"}", color = r.metin2, fontSize = 12.sp)
                }
            }
        }

        // DÖNEM ANALİZİ
        val donemler = listOf(
            "Geçen ay" to y.gecen_ay,
            "Geçen ay sonu" to y.gecen_ay_pencere,
            "Bu ay" to y.bu_ay,
            "Şu an" to y.guncel,
        )
        YBolum("Dönem analizi", "şöyle olsaydı ne olurdu")
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            donemler.forEachIndexed { i, (t, _) -> KucukSekme(t, donemSec == i) { donemSec = i } }
        }
        // The selected entry may be null when the response lacks that period; DonemKart receives
        // it as is.
        DonemKart(donemler[donemSec].second)

        // KURYE: TESLİMAT SÜRESİ
        val kurye = y.kurye
        YBolum("Kurye: teslimat süresi", "son 30 gün")
        // The shortening sentence appears only when hedef is present; otherwise the top-barem text
        // is shown.
        kurye?.barem?.let { b ->
            Text("Getir ort. süre ${dk(b.resmi_ort, 1)} dk" +
                    (if (b.hedef != null) " · ${dk(b.hedef, 0)} dk baremi için sipariş başı ${dk(b.gereken_dk, 1)} dk kısalma gerek" else " · en üst barem"),
                color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(bottom = 4.dp))
        }
        // En fazla 10 kurye
        for (k in (kurye?.sure ?: emptyList()).take(10)) {
            // The third argument is non-null only when dk_etki is positive; the last argument is
            // true when fark is more than 3, with a missing fark counted as 0.
            SatirKart(
                k.kurye ?: "",
                "${k.siparis} sipariş · ort ${dk(k.ort, 1)} dk (diğerleri ${dk(k.ekip_ort, 1)}) · bekleme ${dk(k.bekleme_ort, 0)} · yol ${dk(k.yol_ort, 0)} · 60+ ${k.gec60}",
                if ((k.dk_etki ?: 0.0) > 0) "süre −${dk(k.dk_etki, 2)} dk" else null,
                k.dys_kazanc,
                (k.fark ?: 0.0) > 3,
            )
        }

        // KURYE: SAS — sipariş başı yolda süre
        val yolda = kurye?.sas?.filter { (it.fark ?: 0.0) > 0 }?.take(6)
        // Unlike the other sections, this heading is hidden when no entry has a positive fark.
        if (!yolda.isNullOrEmpty()) {
            YBolum("Kurye: SAS", "sipariş başı yolda süre")
            for (k in yolda) {
                SatirKart(k.kurye ?: "",
                    "yolda ${dk(k.yol_ort, 1)} dk (ekip ${dk(k.ekip_yol, 1)}) · SAS ${dk(k.sas, 2)} · ${k.siparis} sipariş",
                    null, k.dys_kazanc, (k.fark ?: 0.0) > 2)
            }
        }

        // DOLUM SÜRELERİ
        val dolum = y.dolum
        // With no hedef_dk, the heading gets a null subtitle.
        YBolum("Dolum süreleri", dolum?.hedef_dk?.let { "hedef ${dk(it, 1)} dk" })
        dolum?.toplam_dolum?.let {
            Text("$it dolum, ort. ${dk(dolum.ort_dk, 1)} dk · hepsi hedefe inse süre −${dk(dolum.toplam_dk_etki, 2)} dk, DYS ${kz(dolum.toplam_dys_kazanc)}/gün",
                color = r.metin2, fontSize = 11.5.sp, modifier = Modifier.padding(bottom = 4.dp))
        }
        for (k in (dolum?.kuryeler ?: emptyList()).take(8)) {
            SatirKart(
                k.kurye ?: "",
                "${k.dolum} dolum · ort ${dk(k.ort_dk, 1)} dk · ${k.fazla_dk ?: 0} fazla dk · ${k.bekleyen_siparis} sipariş ${k.bekleme_dk ?: 0} dk bekledi",
                if ((k.dk_etki ?: 0.0) > 0) "süre −${dk(k.dk_etki, 2)} dk" else null,
                k.dys_kazanc,
                (k.ort_dk ?: 0.0) > (dolum?.hedef_dk ?: 99.0) * 1.2,
            )
        }

        // SAAT DARBOĞAZI — farkı en az +1 dk olan saatler, en uzundan başlayarak
        YBolum("Saat darboğazı", "son 30 gün")
        // Keeps hours with fark of at least 1, missing values counting as 0, then sorts by fark
        // descending and shows the top 8.
        for (k in (y.saatler ?: emptyList()).filter { (it.fark ?: 0.0) >= 1.0 }.sortedByDescending { it.fark ?: 0.0 }.take(8)) {
            SatirKart(
                k.saat ?: "",
                "ort ${dk(k.ort_sure, 1)} dk (+${dk(k.fark, 1)}) · bekleme ${dk(k.ort_bekleme, 0)} · plan ${dk(k.plan, 1)} / sahada ${dk(k.sahada, 1)} · günde ${dk(k.gunluk_siparis, 1)} sipariş",
                if ((k.dk_etki ?: 0.0) > 0) "süre −${dk(k.dk_etki, 2)} dk" else null,
                k.dys_kazanc,
                (k.sahada ?: 0.0) < (k.plan ?: 0.0) - 0.4,
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/*
 * Edits a weekly shift plan in three tabs. The plan tab loads the week for the hafta state and
 * copies its plan and leave maps into local states. Tapping a cell opens an edit dialog whose
 * result rewrites those maps and sets degisti. Toolbar actions run one at a time, guarded by
 * islem, which holds the running action's name. The compliance and overtime tabs each hold their
 * own state and request, and that state is lost when their tab is left.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Haftalık vardiya planı: personel × gün tablosu, hücreye dokununca saat düzenleme;
 * taslak oluştur, kontrol et, kaydet ve (onayla) yayınla.
 */
@Composable
fun VardiyaEkrani(onGeri: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    BackHandler(onBack = onGeri)
    val kapsam = rememberCoroutineScope()

    // Starts empty and is set only by the week arrows, as an ISO date string.
    val hafta = remember { mutableStateOf("") }
    val veri = remember { mutableStateOf<VardiyaVeri?>(null) }
    // Maps a person id to one list per day. A day with at least two entries is shown as start-end
    // hours, and the list index matches the day label index.
    val plan = remember { mutableStateOf<Map<String, List<List<Int>>>>(emptyMap()) }
    // Maps a person id to the day indices marked as leave.
    val izin = remember { mutableStateOf<Map<String, List<Int>>>(emptyMap()) }
    val kontrol = remember { mutableStateOf<VKontrol?>(null) }
    // Set by dialog edits and cleared by a successful load. It drives the "kaydedilmedi" note and
    // the Kaydet chip highlight.
    val degisti = remember { mutableStateOf(false) }
    // Holds the running action's name, or null. The chips act only while it is null.
    val islem = remember { mutableStateOf<String?>(null) }
    val yenile = remember { mutableStateOf(0) }
    val hata = remember { mutableStateOf<String?>(null) }
    // The person and day index of the cell being edited. A non-null value shows the edit dialog.
    val duzenle = remember { mutableStateOf<Pair<VPersonel, Int>?>(null) }
    val yayinSor = remember { mutableStateOf(false) }
    val sayfa = remember { mutableStateOf("plan") }

    // A successful load overwrites the local plan and leave maps, which drops unsaved edits, and
    // resets degisti. A failure sets only hata and keeps any earlier veri.
    LaunchedEffect(yenile.value) {
        val (y, e) = yIstek { vardiyaEkraniCagrisi(token, hafta) }
        val v = y?.veri
        if (y != null && y.success && v != null) {
            veri.value = v; plan.value = v.plan?.veri ?: emptyMap(); izin.value = v.plan?.izin ?: emptyMap()
            kontrol.value = v.kontrol; degisti.value = false; hata.value = null
        } else hata.value = e ?: y?.message ?: "Veri alınamadı"
    }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Vardiya planı", onGeri = onGeri)
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((k, ad) in listOf("plan" to "Plan", "uyum" to "Uyum", "mesai" to "Mesai")) YHap(ad, sayfa.value == k) { sayfa.value = k }
        }
        // Both other tabs return early, skipping the plan toolbar and grid. The plan effect above
        // still runs because it is declared before this point.
        when (sayfa.value) {
            "uyum" -> { UyumSayfasi(token); return@Column }
            "mesai" -> { MesaiSayfasi(token); return@Column }
        }
        val v = veri.value
        if (v == null) {
            hata.value?.let { YHata(it) { yenile.value++ } } ?: YYukleniyor()
            return@Column
        }
        // Computed at composition, so each chip's check uses the islem value from the last
        // recomposition.
        val bos = islem.value == null
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            YHap(if (islem.value == "taslak") "⏳ Taslak" else "Taslak oluştur", false) {
                // Setting islem before launching makes the label read "⏳ Taslak" and blocks the
                // other chips once the screen recomposes.
                if (bos) { islem.value = "taslak"
                    kapsam.launch { taslakOlustur(ctx, token, veri, plan, izin, kontrol, degisti, islem) } }
            }
            YHap(if (islem.value == "kontrol") "⏳ Kontrol" else "Kontrol et", false) {
                if (bos) { islem.value = "kontrol"
                    kapsam.launch {
                        // A response without kontrol keeps the previous check result. This lambda
                        // clears islem itself whether or not the call succeeded.
                        val (y, _) = yIstek { vardiyaKontrolEt(token, veri, plan, izin) }
                        kontrol.value = y?.kontrol ?: kontrol.value
                        islem.value = null
                    } }
            }
            // The chip's selected state shows whether there are unsaved edits.
            YHap(if (islem.value == "kaydet") "⏳ Kaydet" else "Kaydet", degisti.value) {
                if (bos) { islem.value = "kaydet"
                    kapsam.launch { kaydet(ctx, token, veri, plan, izin, degisti, kontrol, yenile, islem) } }
            }
            // Publishing only opens the confirmation dialog here.
            YHap(if (islem.value == "yayinla") "⏳ Yayınla" else "Yayınla", false) { if (bos) yayinSor.value = true }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Another week: the Monday the answer gives, a week back or on; its plan loads in place of this one.
            val haftaya = { n: Long -> v.hafta?.let { hafta.value = LocalDate.parse(it).plusWeeks(n).toString(); veri.value = null; yenile.value++ } }
            // Each arrow moves seven days from the week the answer reported, clears veri so the
            // loader shows, and reloads. If the answer had no week, the arrows do nothing.
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { haftaya(-1) }) { Text("‹", fontSize = 22.sp, color = r.mor) }
                Text("Hafta ${v.hafta ?: ""} · ${v.plan?.durum ?: "taslak"}" + if (degisti.value) " · kaydedilmedi" else "",
                    Modifier.weight(1f), color = r.metin2, fontSize = 12.sp, textAlign = TextAlign.Center)
                TextButton(onClick = { haftaya(1) }) { Text("›", fontSize = 22.sp, color = r.mor) }
            }
            // A check result without ozet falls back to a default VKOzet.
            kontrol.value?.let { k ->
                val o = k.ozet ?: VKOzet()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The error count turns red above zero and green at zero. Warnings turn orange
                    // above zero and otherwise use the default colour.
                    YGosterge("Hata", "${o.hata}", Modifier.weight(1f), renk = if (o.hata > 0) r.kirmizi else r.yesil)
                    YGosterge("Uyarı", "${o.uyari}", Modifier.weight(1f), renk = if (o.uyari > 0) r.turuncu else null)
                    YGosterge("Plan saat", dk(o.plan_saat, 0), Modifier.weight(1f), alt = o.plan_uyum_pct?.let { "%${dk(it, 0)} uyum" })
                }
                // Each warning is prefixed with the courier name when present. The "hata" type is
                // red and every other type is orange.
                k.uyarilar?.forEach { u ->
                    Text("• ${u.kurye?.let { "$it: " } ?: ""}${u.mesaj ?: ""}",
                        color = if (u.tur == "hata") r.kirmizi else r.turuncu, fontSize = 12.sp)
                }
            }
            // Day labels come from gun_adlari, else gunler. Each label's index is the key into
            // plan and izin.
            val gunAdlari = v.gun_adlari ?: v.gunler ?: emptyList()
            for (p in v.personel ?: emptyList()) {
                // People without an id are skipped, since plan and izin are keyed by id.
                val id = p.id ?: continue
                YKart(Modifier.fillMaxWidth()) {
                    Text(p.ad ?: id, color = r.metin, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    Row(Modifier.horizontalScroll(rememberScrollState()).padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        gunAdlari.forEachIndexed { i, g ->
                            val a = plan.value[id]?.getOrNull(i)
                            val izinli = izin.value[id]?.contains(i) == true
                            // Leave wins over a stored range, and a day with fewer than two
                            // entries shows "—". Example: plan [[9,17]] shows "9-17" for index 0.
                            val yazi = when {
                                izinli -> "izin"
                                a != null && a.size >= 2 -> "${a[0]}-${a[1]}"
                                else -> "—"
                            }
                            // The click handler is built from the person, the day index and
                            // duzenle.
                            Column(Modifier.clickable(onClick = VardiyaEkraniDuzenle(p, i, duzenle)).padding(4.dp)) {
                                Text(g, color = r.metin2, fontSize = 11.sp)
                                Text(yazi, color = if (izinli) r.turuncu else r.metin, fontSize = 13.sp)
                            }
                        }
                    }
                }
            }
        }
    }

    duzenle.value?.let { (p, i) ->
        val kural = veri.value?.kurallar ?: VKurallar()
        val id = p.id ?: ""
        VardiyaDuzenleDialog(p, i, plan.value[id]?.getOrNull(i), izin.value[id]?.contains(i) == true, kural,
            onKapat = { duzenle.value = null }) { aralik, izinli ->
            val gunler = (plan.value[id] ?: emptyList()).toMutableList()
            while (gunler.size <= i) gunler.add(emptyList())
            gunler[i] = aralik ?: emptyList()
            // New maps are assigned rather than mutated, so the state change triggers
            // recomposition.
            plan.value = plan.value + (id to gunler)
            // Removing i first and re-adding it only when on leave keeps the index list free of
            // duplicates.
            val iz = (izin.value[id] ?: emptyList()).filter { it != i }
            izin.value = izin.value + (id to if (izinli) iz + i else iz)
            degisti.value = true
            duzenle.value = null
        }
    }

    // The dialog text warns that publishing sends the saved plan whenever local edits are unsaved.
    if (yayinSor.value) AlertDialog(
        onDismissRequest = VardiyaYayinSorKapat(yayinSor),
        title = { Text("Plan yayınlansın mı?") },
        text = { Text(if (degisti.value) "Kaydedilmemiş değişiklikler var; yayın kayıtlı planı gönderir." else "Kuryelere bildirim gider.") },
        confirmButton = { TextButton(VardiyaYayinlaTiklama(kapsam, yayinSor, islem, ctx, token, veri, yenile)) { Text("Yayınla") } },
        dismissButton = { TextButton(VardiyaYayinSorKapat(yayinSor)) { Text("Vazgeç") } },
    )
}

/** Günün plan uyumu: seçilen tarihte kişi kişi plan, giriş/çıkış, gecikme ve çalışılan saat. */
@Composable
private fun UyumSayfasi(token: String) {
    val r = Y.r
    // Starts at today. Because the state lives in this composable, leaving the tab and coming back
    // resets it to today.
    val tarih = remember { mutableStateOf(LocalDate.now()) }
    var uyum by remember { mutableStateOf<VUyum?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    var yenile by remember { mutableStateOf(0) }
    // Keyed on the date and the retry counter. Clearing both values first shows the loader during
    // every fetch, including each day change.
    LaunchedEffect(tarih.value, yenile) {
        uyum = null
        hata = null
        val (y, e) = yIstek { uyumSayfasiCagrisi(token, tarih) }
        // Success also requires a non-null uyum, and otherwise the error text uses the usual
        // precedence.
        if (y != null && y.success && y.uyum != null) { uyum = y.uyum; hata = null } else hata = e ?: y?.message ?: "Veri alınamadı"
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { tarih.value = tarih.value.minusDays(1) }) { Text("‹", fontSize = 22.sp, color = r.mor) }
            // Shows two-digit day and month and the full year, separated by dots.
            Text(String.format("%02d.%02d.%d", tarih.value.dayOfMonth, tarih.value.monthValue, tarih.value.year),
                Modifier.weight(1f), color = r.metin, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            TextButton(onClick = { tarih.value = tarih.value.plusDays(1) }) { Text("›", fontSize = 22.sp, color = r.mor) }
        }
        val u = uyum
        if (u == null) { hata?.let { YHata(it) { yenile++ } } ?: YYukleniyor(); return@Column }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // "gün sürüyor" appears only when tamamlanan is explicitly false, and null shows no
            // sub-label.
            YGosterge("Uyum", yYuzde(u.uyum_pct), Modifier.weight(1f), alt = if (u.tamamlanan == false) "gün sürüyor" else null, renk = r.mor)
            YGosterge("Planlı saat", dk(u.planli_saat, 0), Modifier.weight(1f))
        }
        // The counters appear only when non-empty, as "key value" pairs joined by " · ".
        u.sayac?.takeIf { it.isNotEmpty() }?.let { s ->
            Text(s.entries.joinToString(" · ") { "${it.key} ${it.value}" }, color = r.metin2, fontSize = 12.sp)
        }
        for (s in u.satirlar ?: emptyList()) YKart(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(s.ad ?: s.kurye_adi ?: "—", Modifier.weight(1f), color = r.metin, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                // The badge turns orange when late or early minutes exceed zero, with missing
                // values counted as 0, and purple otherwise.
                s.durum?.let { YRozet(it, if ((s.gec_dk ?: 0.0) > 0 || (s.erken_dk ?: 0.0) > 0) r.turuncu else r.mor) }
            }
            // The planned range appears only when plan has at least two entries, otherwise "—".
            Text("Plan ${s.plan?.takeIf { it.size >= 2 }?.let { "${it[0]}-${it[1]}" } ?: "—"} · giriş ${s.giris_metin ?: "—"} · çıkış ${s.cikis_metin ?: "—"}",
                color = r.metin2, fontSize = 12.sp)
            Text("Geç ${dk(s.gec_dk, 0)} dk · erken ${dk(s.erken_dk, 0)} dk · çalışılan ${dk(s.calisilan_saat)} saat",
                color = r.metin2, fontSize = 12.sp)
        }
    }
}

/** Son dört haftanın mesai özeti: yanıtın mesajı ya da hatası. */
@Composable
private fun MesaiSayfasi(token: String) {
    val r = Y.r
    var yanit by remember { mutableStateOf<VardiyaMesaiYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    var yenile by remember { mutableStateOf(0) }
    // On success only yanit is set, and on failure only hata is set.
    LaunchedEffect(yenile) {
        val (y, e) = yIstek { mesaiSayfasiCagrisi(token) }
        if (y != null && y.success) yanit = y else hata = e ?: y?.message ?: "Mesai alınamadı"
    }
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        val y = yanit
        when {
            // A response takes precedence over an error. The retry clears hata and bumps the
            // counter, so the loader shows during the refetch.
            y != null -> YKart(Modifier.fillMaxWidth()) { Text(y.message ?: "Son 4 haftanın mesaisi alındı.", color = r.metin, fontSize = 13.sp) }
            hata != null -> YHata(hata!!) { hata = null; yenile++ }
            else -> YYukleniyor()
        }
    }
}

/** Bir personelin bir günü: hazır aralıklar, başlangıç/bitiş saati, boş ya da izin. */
@Composable
private fun VardiyaDuzenleDialog(
    p: VPersonel, gun: Int, mevcut: List<Int>?, izinli: Boolean, kural: VKurallar,
    onKapat: () -> Unit, onSec: (List<Int>?, Boolean) -> Unit,
) {
    val r = Y.r
    // Neither state is keyed, but the dialog leaves composition whenever duzenle is null, so each
    // opening starts from mevcut or the rules. Example: acilis 9, min_saat 8 and kapanis 23 give 9
    // and 17.
    val bas: MutableState<Int> = remember { mutableStateOf(mevcut?.getOrNull(0) ?: kural.acilis) }
    val bit: MutableState<Int> = remember {
        mutableStateOf(mevcut?.getOrNull(1) ?: (kural.acilis + kural.min_saat).coerceAtMost(kural.kapanis))
    }
    // The range is inclusive of both opening and closing hours.
    val saatler = (kural.acilis..kural.kapanis).toList()
    AlertDialog(
        onDismissRequest = onKapat,
        title = { Text("${p.ad ?: ""} · ${gun + 1}. gün") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The presets are a minimum-length shift from opening and one ending at
                    // closing, each clamped within opening hours. The same rules give 9-17 and
                    // 15-23, and a chip is selected only when both ends match.
                    val sabah = listOf(kural.acilis, (kural.acilis + kural.min_saat).coerceAtMost(kural.kapanis))
                    val aksam = listOf((kural.kapanis - kural.min_saat).coerceAtLeast(kural.acilis), kural.kapanis)
                    for (h in listOf(sabah, aksam)) YHap("${h[0]}-${h[1]}", bas.value == h[0] && bit.value == h[1],
                        VardiyaDuzenleDialogAralik(h, bas, bit))
                }
                Text("Başlangıç", color = r.metin2, fontSize = 12.sp)
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    val sec = VardiyaDuzenleDialogBaslangic(kural, bas, bit)
                    // The last hour is left out as a start, so at least one later end hour always
                    // exists.
                    for (h in saatler.dropLast(1)) YHap("$h", bas.value == h) { sec(h) }
                }
                Text("Bitiş", color = r.metin2, fontSize = 12.sp)
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    val sec = VardiyaDuzenleDialogBitis(bit)
                    // Only hours after the chosen start are offered. If bit is not after bas, no
                    // end chip is highlighted.
                    for (h in saatler.filter { it > bas.value }) YHap("$h", bit.value == h) { sec(h) }
                }
                // Both buttons report through onSec, which the caller's handler turns into plan
                // and izin updates. The confirm button is labelled with the current range.
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    TextButton(VardiyaDuzenleDialogYokSecim(onSec)) { VardiyaDuzenleDialogBosMetin(r) }
                    TextButton(VardiyaDuzenleDialogBosSecim(onSec)) { VardiyaDuzenleDialogIzinliMetin(izinli, r) }
                }
            }
        },
        confirmButton = { TextButton(VardiyaDuzenleDialogSecim(onSec, bas, bit)) { Text("${bas.value}-${bit.value}") } },
        dismissButton = { TextButton(onKapat) { Text("Vazgeç") } },
    )
}

/*
 * Shows the product-error screen. It loads a summary with the session token, lists open and closed
 * cases plus pending franchise objections, and replaces itself with a detail view when an entry is
 * tapped. The chosen entry is a (case_id, log_id) pair held in secili. Closing the detail clears
 * it, calls onKayitKapat and bumps the yenile counter, which reloads the summary. The detail view
 * loads through pollErrorDetail, keyed on both ids and its own counter, sends chat messages only
 * after a confirmation dialog, and gives each franchise form a callback that bumps that counter to
 * reload the detail.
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient

/**
 * Ürün hataları: açık/kapalı kayıtlar ve franchise itirazları; kayıt seçilince detay.
 * [kayit] dışarıdan açılacak case_id; detaydan dönünce [onKayitKapat] onu temizler.
 */
@Composable
fun UrunHatalariEkrani(onGeri: () -> Unit, onSiparis: (String) -> Unit, kayit: String?, onKayitKapat: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // The token is read once for this screen's lifetime, and a missing token becomes an empty
    // string that the requests below still receive.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    // (case_id, log_id) çifti; franchise kaydında case_id boş kalır.
    val secili = remember(kayit) { mutableStateOf(kayit?.let { it to "" }) }
    // A failed reload sets only hata, so a summary loaded earlier stays on screen, and the error
    // card shows only while no summary exists yet.
    val ozet = remember { mutableStateOf<UhOzet?>(null) }
    val hata = remember { mutableStateOf<String?>(null) }
    // Only changes to this counter matter: each increment changes the LaunchedEffect key and
    // reruns the summary request.
    val yenile = remember { mutableStateOf(0) }

    val s = secili.value
    // The early return also skips the BackHandler and LaunchedEffect below, so while the detail is
    // open only its own back handler is active. The summary effect leaves composition and runs
    // again when the list comes back.
    if (s != null) {
        // Order on close: clear the selection so the list is drawn again, let the caller drop its
        // kayit, then bump yenile to reload.
        UrunHatasiDetay(token, s.first, s.second, onSiparis) { secili.value = null; onKayitKapat(); yenile.value++ }
        return
    }
    BackHandler(onBack = onGeri)
    LaunchedEffect(yenile.value) {
        val (y, e) = yIstek { RetrofitClient.instance.getUrunHatasiOzet(token) }
        // Error text precedence is the request error, then the server message, then a fixed text.
        // A success clears any earlier error.
        if (y != null && y.success) { ozet.value = y; hata.value = null } else hata.value = e ?: y?.message ?: "Veri alınamadı"
    }
    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Ürün hataları", onGeri = onGeri)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val o = ozet.value
            // With no summary yet, this shows the error with a retry that bumps yenile, or a
            // loader, and return@Column stops the rest of the list.
            if (o == null) { hata.value?.let { YHata(it) { yenile.value++ } } ?: YYukleniyor(); return@Column }
            o.istatistik?.let { i ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    YGosterge("Açık", "${i.acik_kayit ?: 0}", Modifier.weight(1f))
                    // The acceptance rate appears as "%N kabul" under the objection count only
                    // when the server sends it.
                    YGosterge("İtiraz", "${i.itiraz ?: 0}", Modifier.weight(1f), alt = i.kabul_orani?.let { "%$it kabul" })
                    YGosterge("Bekleyen", "${i.bekleyen ?: 0}", Modifier.weight(1f))
                }
            }
            o.itiraz_hakki?.let { Text("Kalan itiraz hakkı: $it", color = r.metin2, fontSize = 12.sp) }
            // Open and closed lists share one layout. A null list shows count 0 and "Kayıt yok."
            // rather than being hidden.
            for ((baslik, liste) in listOf("Açık" to o.acik, "Kapalı" to o.kapali)) {
                YBolum(baslik, "${liste?.size ?: 0}")
                if (liste.isNullOrEmpty()) YBosMesaj("Kayıt yok.")
                // Tapping a case selects its case_id with an empty log_id, and a missing case_id
                // becomes an empty string.
                liste?.forEach { k ->
                    YKart(Modifier.fillMaxWidth(), onClick = { secili.value = (k.case_id ?: "") to "" }) {
                        Text("${k.case_no ?: ""} · ${k.konu ?: ""}", color = r.metin, fontWeight = FontWeight.Bold, fontSize = 13.5.sp)
                        Text(listOfNotNull(k.durum, k.kurye, k.siparis_saati).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
                    }
                }
            }
            // Unlike the case lists, these two sections are skipped entirely when null or empty.
            for ((baslik, liste) in listOf("İtiraz bekleyen" to o.itiraz_bekleyen, "Eşleşmeyen franchise" to o.franchise_eslesmeyen)) {
                if (liste.isNullOrEmpty()) continue
                YBolum(baslik, "${liste.size}")
                // Tapping a franchise entry selects it by log_id with an empty case_id.
                liste.forEach { f ->
                    YKart(Modifier.fillMaxWidth(), onClick = { secili.value = "" to (f.log_id ?: "") }) {
                        Text("${f.urun ?: ""} · ${f.hata ?: ""}", color = r.metin, fontWeight = FontWeight.Bold, fontSize = 13.5.sp)
                        // listOfNotNull drops missing parts, so absent fields leave no empty " · "
                        // gaps.
                        Text(listOfNotNull(f.kurye, f.durum_ad, f.son_gun_metin).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/** Kayıt detayı: 30 sn'de bir yenilenir; yazışma, mesaj/öneri ve franchise itirazı. */
@Composable
private fun UrunHatasiDetay(token: String, caseId: String, logId: String, onSiparis: (String) -> Unit, onKapat: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    // This scope is tied to the detail composable, so coroutines launched from its buttons are
    // cancelled when the detail closes.
    val kapsam = rememberCoroutineScope()
    BackHandler(onBack = onKapat)
    val veri = remember { mutableStateOf<UhDetay?>(null) }
    val hata = remember { mutableStateOf<String?>(null) }
    val yenile = remember { mutableStateOf(0) }
    val yeniMesaj = remember { mutableStateOf("") }
    val gonderOnay = remember { mutableStateOf(false) }
    val gonderiliyor = remember { mutableStateOf(false) }
    val yzCalisiyor = remember { mutableStateOf(false) }
    // A change to either id or to yenile cancels the running call and starts a new one. It is
    // handed the veri and hata states that the body below reads.
    LaunchedEffect(caseId, logId, yenile.value) { pollErrorDetail(token, caseId, logId, veri, hata) }

    Column(Modifier.fillMaxSize().background(r.zemin)) {
        YGeriBaslik("Ürün hatası", geriYazi = "‹ Liste", onGeri = onKapat)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val d = veri.value
            // Same loading pattern as the list: error with retry, or a loader, until veri holds a
            // value.
            if (d == null) { hata.value?.let { YHata(it) { yenile.value++ } } ?: YYukleniyor(); return@Column }
            val k = d.kayit
            // The case card is drawn only for case records. Its order link appears only when
            // order_id is present and passes that id to onSiparis.
            if (k != null) YKart(Modifier.fillMaxWidth()) {
                Text("${k.case_no ?: ""} · ${k.konu ?: ""}", color = r.metin, fontWeight = FontWeight.Bold)
                Text(listOfNotNull(k.durum, k.kurye, k.musteri, k.siparis_saati).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
                k.adres?.let { Text(it, color = r.metin2, fontSize = 12.sp) }
                k.sorun?.let { Text(it, color = r.metin, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp)) }
                k.order_id?.let { o ->
                    Text("Siparişi aç ›", color = r.mor, fontSize = 13.sp,
                        modifier = Modifier.padding(top = 4.dp).clickable { onSiparis(o) })
                }
            }
            d.kanit?.let { kn ->
                YBolum("Kanıt")
                Text(listOfNotNull(kn.kurye, kn.gps_nokta?.let { "$it GPS noktası" },
                    kn.en_yakin_m?.let { "en yakın ${dk(it, 0)} m" }, kn.adreste_dk?.let { "adreste ${dk(it)} dk" },
                    kn.teslim_saat?.let { "teslim $it" }).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
                kn.urunler?.forEach { u -> Text("• ${u.ad ?: ""} ×${u.adet ?: 0}", color = r.metin, fontSize = 12.sp) }
            }
            // The chat and message controls need a case record, so entries opened only by log_id
            // show evidence and the franchise section alone.
            if (k != null) {
                YBolum("Yazışma")
                d.yazismalar?.forEach { y ->
                    YKart(Modifier.fillMaxWidth(), vurgu = if (y.taraf == "biz") r.mor else null) {
                        Text("${y.yazan ?: y.taraf ?: ""} · ${y.saat ?: ""}", color = r.metin2, fontSize = 11.sp)
                        Text(y.metin ?: "", color = r.metin, fontSize = 13.sp)
                    }
                }
                OutlinedTextField(yeniMesaj.value, { yeniMesaj.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text("Mesaj…") })
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The suggestion button is disabled while yzCalisiyor is true. Its click
                    // handler is built from the scope, that flag, the case and the message field.
                    TextButton(SuggestClickAction(kapsam, yzCalisiyor, ctx, token, k, yeniMesaj),
                        enabled = !yzCalisiyor.value) { SuggestButtonText(r, yzCalisiyor, yeniMesaj) }
                    TextButton({ gonderOnay.value = true },
                        enabled = !gonderiliyor.value && yeniMesaj.value.isNotBlank()) {
                        Text(if (gonderiliyor.value) "⏳" else "Gönder", color = r.mor, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // Franchise entries come from the top level of the response first, then from the case
            // record, else none.
            val franchise = d.franchise ?: k?.franchise ?: emptyList()
            if (franchise.isNotEmpty()) {
                YBolum("Franchise itirazı", d.itiraz_hakki?.let { "kalan hak $it" })
                // Each objection form gets a callback that bumps yenile, which reruns the detail
                // request.
                franchise.forEach { f -> FranchiseItiraz(token, f, d.itiraz_tipleri ?: emptyList()) { yenile.value++ } }
            }
        }
    }
    // The dialog shows the trimmed message. Its confirm handler receives the dialog flag, the
    // sending flag, the text and veri.
    if (gonderOnay.value) AlertDialog(
        onDismissRequest = { gonderOnay.value = false },
        title = { Text("Mesaj gönderilsin mi?") },
        text = { Text(yeniMesaj.value.trim()) },
        confirmButton = {
            TextButton(SendMessageOnClick(kapsam, gonderOnay, gonderiliyor, ctx, token, caseId, yeniMesaj, veri)) { Text("Gönder") }
        },
        dismissButton = { TextButton({ gonderOnay.value = false }) { Text("Vazgeç") } },
    )
}

/** Bir franchise kaydının itiraz formu: tip, metin, yapay zekâ, taslak ve onaylı gönderim. */
@Composable
private fun FranchiseItiraz(token: String, f: UhFranchise, tipler: List<UhTip>, yenile: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    val kapsam = rememberCoroutineScope()
    // The text starts from the saved draft, then the earlier objection text, then empty. It is
    // keyed on log_id, so a different record resets it.
    val metin = remember(f.log_id) { mutableStateOf(f.taslak?.metin ?: f.itiraz_metin ?: "") }
    // Type precedence is draft reason, then earlier objection type, then the first offered type,
    // else an empty string.
    val tip = remember(f.log_id) { mutableStateOf(f.taslak?.reason_id ?: f.itiraz_tip ?: tipler.firstOrNull()?.id ?: "") }
    // Starts null for each record, and the restore button below appears only while it holds a
    // value.
    val yzEski = remember(f.log_id) { mutableStateOf<String?>(null) }
    // These two flags are not keyed on log_id, so they persist if this slot is reused for another
    // record.
    val calisiyor = remember { mutableStateOf(false) }
    val onaySor = remember { mutableStateOf(false) }
    YKart(Modifier.fillMaxWidth()) {
        Text("${f.urun ?: ""} · ${f.hata ?: ""}", color = r.metin, fontWeight = FontWeight.Bold, fontSize = 13.5.sp)
        Text(listOfNotNull(f.kurye, f.durum_ad, f.son_gun_metin, f.sonuc_metin).joinToString(" · "), color = r.metin2, fontSize = 12.sp)
        f.oneri?.let { Text(it, color = r.metin2, fontSize = 12.sp) }
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each chip is labelled with ad, else id. It is selected when its id equals tip, and
            // tapping stores the id or an empty string.
            for (t in tipler) YHap(t.ad ?: t.id ?: "", tip.value == t.id) { tip.value = t.id ?: "" }
        }
        OutlinedTextField(metin.value, { metin.value = it }, Modifier.fillMaxWidth(), placeholder = { Text("İtiraz metni…") })
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            TextButton(franchiseItirazAiGuclendirBaslat(kapsam, calisiyor, token, f, metin, yzEski, ctx),
                enabled = !calisiyor.value, content = franchiseItirazAiGuclendirYazisi(r))
            yzEski.value?.let { eski ->
                TextButton(franchiseItirazEskiMetinGeriAl(eski, metin, yzEski), content = franchiseItirazEskiMetinYazisi(r))
            }
            // Saving a draft is not disabled while calisiyor is true, unlike the send button.
            TextButton(franchiseItirazGonderBaslat(kapsam, token, f, metin, tip, ctx)) { Text("Taslak kaydet", color = r.metin2) }
            // Send only raises the confirmation. It needs non-blank text and no running operation.
            TextButton(franchiseItirazOnaySor(onaySor), enabled = !calisiyor.value && metin.value.isNotBlank(),
                content = franchiseItirazGonderButonu(r))
        }
    }
    // The confirm handler receives yenile, so a completed objection can reload the parent detail.
    if (onaySor.value) AlertDialog(
        onDismissRequest = franchiseItirazKapat(onaySor),
        title = { Text("İtiraz gönderilsin mi?") },
        text = { Text(metin.value) },
        confirmButton = {
            TextButton(franchiseItirazOnayTikla(kapsam, onaySor, calisiyor, yenile, token, f, metin, tip, ctx)) { Text("Gönder") }
        },
        dismissButton = { TextButton(franchiseItirazKapat(onaySor)) { Text("Vazgeç") } },
    )
}

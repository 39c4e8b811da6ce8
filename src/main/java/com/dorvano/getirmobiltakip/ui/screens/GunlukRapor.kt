/*
 * Draws the manager screens for the summary, daily DYS, DDS, fuel and system tabs. The summary and
 * system tabs only render values handed in and report button presses through callbacks, leaving
 * the requests and the busy flag to the caller. The daily DYS and DDS pages share GunlukRapor,
 * which takes a call factory, a success test, a message extractor and a content block. It reloads
 * whenever the 30/60 day choice changes and cancels the call it replaces. The fuel tab loads its
 * own data once, using the same error, spinner and content pattern.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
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
import com.dorvano.getirmobiltakip.model.AdminActionRequest
import com.dorvano.getirmobiltakip.model.AdminDailyClosing
import com.dorvano.getirmobiltakip.model.AdminDysLive
import com.dorvano.getirmobiltakip.model.AdminFuelOverviewResponse
import com.dorvano.getirmobiltakip.model.AdminSystemStatus
import com.dorvano.getirmobiltakip.model.DdsOzetResponse
import com.dorvano.getirmobiltakip.model.DysGecmisResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YBosMesaj
import com.dorvano.getirmobiltakip.ui.yonetici.dk
import com.dorvano.getirmobiltakip.ui.yonetici.yYuzde
import kotlinx.coroutines.awaitCancellation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Özet sekmesi: canlı DYS, günün kapanışı ve kapanışı Telegram'a gönderme. */
@Composable
internal fun AdminDysAndPrimeIcerik(
    dys: AdminDysLive?,
    closing: AdminDailyClosing?,
    actionInProgress: Boolean,
    onSendTelegram: () -> Unit,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp).padding(bottom = 16.dp)) {
        // Shown only when both inputs are null; the Telegram button below still appears.
        if (dys == null && closing == null) YBosMesaj("Özet verisi yok.")
        dys?.let { d ->
            Kart(vurgu = harfRengi(d.letter_grade)) {
                Text("DYS · ${d.status_label ?: ""}", color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(dk(d.dys_score, 2), color = Y.r.metin, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
                    Text("  ${d.letter_grade ?: ""}", color = harfRengi(d.letter_grade), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                }
                Text("DDS ${dk(d.dds_score)} · DTS ${dk(d.dts_score)} · KDS ${dk(d.kds_score)}", color = Y.r.metin2, fontSize = 11.sp)
                // Missing order counts print as 0.
                Text("${d.total_orders ?: 0} sipariş · ${d.late_orders_count ?: 0} geciken · slot uyumu ${yYuzde(d.slotted_compliance_pct)}",
                    color = RSlate400, fontSize = 11.sp)
                // A server-side error string appears inside the card beneath the scores rather
                // than replacing them.
                d.error?.let { Text("⚠️ $it", color = RRose, fontSize = 11.sp) }
            }
        }
        closing?.let { c ->
            Baslik("GÜN KAPANIŞI · ${c.date ?: ""}")
            Kart {
                Text("${c.total_orders ?: 0} sipariş · yolda ${dk(c.fleet_avg_yolda_dk)} dk · depo ${dk(c.fleet_avg_depo_dk)} dk",
                    color = Y.r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // A missing prime limit prints as 0, giving "0+ paket".
                Text("Prim: ${c.prime_limit ?: 0}+ paket → ₺${dk(c.prime_amount, 0)}", color = RSlate400, fontSize = 11.sp)
                (c.prime_winners ?: emptyList()).forEach { w ->
                    Text("🏆 ${w.courier_name ?: ""} · ${w.order_count ?: 0} paket · ₺${dk(w.prime_amount, 0)}", color = REmerald, fontSize = 12.sp)
                }
            }
        }
        // Disabled while the caller reports an action in progress, which blocks repeated sends;
        // this composable never changes that flag itself.
        Button(onClick = onSendTelegram, enabled = !actionInProgress, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(if (actionInProgress) "Gönderiliyor…" else "📨 Kapanışı Telegram'a gönder")
        }
    }
}

/**
 * 30/60 günlük rapor sayfası: gün seçimi, yükleme ve hata; veri gelince icerik çizilir.
 */
@Composable
private fun <T : Any> GunlukRapor(
    istek: (String, Int) -> Call<T>,
    basarili: (T) -> Boolean?,
    mesaj: (T?) -> String?,
    icerik: @Composable ColumnScope.(T) -> Unit,
) {
    // A missing token becomes an empty string, and the request is still sent with it.
    val token = SessionManager.getToken(LocalContext.current) ?: ""
    // Defaults to 60 days; changing it is the only thing that restarts the load below.
    var gun by remember { mutableStateOf(60) }
    var data by remember { mutableStateOf<T?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Keyed on gun, so switching from 60 to 30 cancels this coroutine, whose finally block cancels
    // the pending call, and then starts a fresh request.
    LaunchedEffect(gun) {
        // Clearing both first brings the spinner back while the new range loads, instead of
        // showing the old range's figures.
        data = null; hata = null
        val cagri = istek(token, gun)
        cagri.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A response for a call that a range change has already cancelled is dropped, so
                // it cannot overwrite the newer range's state.
                if (call.isCanceled) return
                val b = response.body()
                // Success needs an HTTP success, a body and basarili returning exactly true; a
                // null from basarili counts as failure. In that case mesaj gets the body, which
                // may itself be null.
                if (response.isSuccessful && b != null && basarili(b) == true) data = b
                else hata = hataMetni(response.code(), mesaj(b))
            }
            override fun onFailure(call: Call<T>, t: Throwable) { if (!call.isCanceled) hata = "Bağlantı hatası: ${t.message}" }
        })
        // Keeps the coroutine suspended until gun changes or the page leaves composition, then
        // cancels the call so that the isCanceled checks above discard any late callback.
        try { awaitCancellation() } finally { cagri.cancel() }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp).padding(bottom = 16.dp)) {
        // Choosing a day count updates gun, which restarts the effect above; picking the count
        // that is already selected leaves the key equal, so nothing reloads.
        GunSecici(gun) { gun = it }
        hata?.let { Text("⚠️ $it", color = RRose, fontSize = 12.sp) }
        val d = data
        // With no data the spinner shows only while no error is set, and return@Column ends the
        // Column content early, so icerik never runs without data.
        if (d == null) {
            if (hata == null) CircularProgressIndicator(Modifier.padding(24.dp), color = Y.r.mor)
            return@Column
        }
        icerik(d)
    }
}

/** Gün sayısı seçimi (30/60). */
@Composable
private fun GunSecici(gun: Int, onSec: (Int) -> Unit) {
    Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Only 30 and 60 are offered; the chip equal to the current value is marked selected.
        listOf(30, 60).forEach { g -> FilterChip(selected = gun == g, onClick = { onSec(g) }, label = { Text("$g gün", fontSize = 12.sp) }) }
    }
}

/** Günlük DYS dökümü (getDysGecmis): ortalamalar ve en yeni gün üstte gün kartları. */
@Composable
internal fun DysGunlukSayfasi() = GunlukRapor(DysGecmisCall, DysGecmisBasari, DysGecmisMesaj) { d ->
    Kart {
        // Header card with totals and averages; the official-period line is added only when
        // resmi_donem is present.
        Text("${d.total_days} gün · ${d.total_orders} sipariş", color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        Text("Ort. DYS ${dk(d.avg_dys, 2)} · Ort. DDS ${dk(d.avg_dds, 2)}", color = Y.r.metin, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        d.resmi_donem?.let { rd ->
            Text("Resmi ${rd.start ?: ""}–${rd.end ?: ""} · DYS ${dk(rd.dys, 2)} ${rd.letter ?: ""}", color = harfRengi(rd.letter), fontSize = 11.sp)
        }
    }
    Baslik("GÜNLÜK DÖKÜM")
    (d.records ?: emptyList()).sortedWith(TarihAzalan()).forEach { g ->
        Kart {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Official days get a " · resmi" suffix after the date, and a missing date leaves
                // just the suffix.
                Text((g.date ?: "") + if (g.is_official) " · resmi" else "", color = Y.r.metin, fontSize = 13.sp,
                    fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text("${dk(DysSkorLookup(g), 2)} ${g.harf_notu ?: ""}", color = harfRengi(g.harf_notu), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
            }
            Text("DDS ${dk(DdsSkorLookup(g))} · DTS ${dk(g.dts_skoru)} · KDS ${dk(g.kds_skoru)} · ${g.order_count} sipariş",
                color = RSlate400, fontSize = 11.sp)
        }
    }
}

/** DDS özeti (getDdsOzet): DDS değerleri, kriter kayıpları çubukla ve günler. */
@Composable
internal fun DdsSayfasi() = GunlukRapor(DdsOzetCall, DdsOzetSuccess, DdsOzetMesaj) { d ->
    Kart {
        Text("DDS · ${d.days} gün", color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        Text(dk(d.dds, 2), color = Y.r.metin, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold)
        Text("Yerel ort. ${dk(d.yerel_ort_dds, 2)} · bugün dahil ${dk(d.bugun_dahil_dds, 2)} · bugün ${dk(d.bugun_dds, 2)}",
            color = RSlate400, fontSize = 11.sp)
    }
    val kriterler = d.kriterler ?: emptyList()
    // The whole loss section, title included, is left out when there are no criteria; this also
    // keeps maxOf below from running on an empty list, where it would throw.
    if (kriterler.isNotEmpty()) {
        Baslik("KRİTER KAYIPLARI")
        // The largest loss is floored at 0.01, so the value handed to DdsOran stays positive even
        // when every loss is zero or negative; for example, losses of 0.0 and −0.3 give 0.01.
        val enBuyuk = (kriterler.maxOf { it.kayip_dds }).coerceAtLeast(0.01)
        Kart {
            kriterler.forEach { k ->
                Row(Modifier.fillMaxWidth().padding(top = 6.dp)) {
                    // The label falls back from ad to anahtar to an empty string, and the weight
                    // follows it.
                    Text("${k.ad ?: k.anahtar ?: ""} (%${k.agirlik})", color = Y.r.metin, fontSize = 12.sp, modifier = Modifier.weight(1f))
                    // Printed with a leading minus sign; red when the loss is above zero, green
                    // when it is zero or below.
                    Text("−${dk(k.kayip_dds, 2)} DDS", color = if (k.kayip_dds > 0) RRose else REmerald, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                LinearProgressIndicator(progress = DdsOran(k, enBuyuk), modifier = Modifier.fillMaxWidth().height(6.dp),
                    color = RRose, trackColor = Y.r.cizgi)
            }
        }
    }
    Baslik("GÜNLER")
    (d.gunler ?: emptyList()).sortedWith(TarihAzalan()).forEach { g ->
        Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
            // Today's row is marked with a " · bugün" suffix.
            Text((g.date ?: "") + if (g.bugun) " · bugün" else "", color = Y.r.metin, fontSize = 12.sp, modifier = Modifier.weight(1f))
            Text(dk(DdsSkorLookup(g), 2), color = Y.r.metin, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Yakıt sekmesi (getAdminFuelOverview): filo toplamı ve kurye bazlı km/yakıt/net hakediş. */
@Composable
internal fun AdminYakitIcerik() {
    // As in GunlukRapor, a missing token becomes an empty string that is still sent.
    val token = SessionManager.getToken(LocalContext.current) ?: ""
    var data by remember { mutableStateOf<AdminFuelOverviewResponse?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the request goes out once per entry into composition, with no day
    // selector, retry or cancellation.
    LaunchedEffect(Unit) {
        RetrofitClient.instance.getAdminFuelOverview(token).enqueue(object : Callback<AdminFuelOverviewResponse> {
            override fun onResponse(call: Call<AdminFuelOverviewResponse>, response: Response<AdminFuelOverviewResponse>) {
                val b = response.body()
                // Success also needs the body's success flag; any other outcome becomes hataMetni
                // with the HTTP code and no server message.
                if (response.isSuccessful && b != null && b.success) data = b else hata = hataMetni(response.code(), null)
            }
            override fun onFailure(call: Call<AdminFuelOverviewResponse>, t: Throwable) { hata = "Bağlantı hatası: ${t.message}" }
        })
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp).padding(bottom = 16.dp)) {
        hata?.let { Text("⚠️ $it", color = RRose, fontSize = 12.sp) }
        val d = data
        // Same pattern as GunlukRapor: the spinner shows only while no error is set, then the
        // Column content returns early.
        if (d == null) {
            if (hata == null) CircularProgressIndicator(Modifier.padding(24.dp), color = Y.r.mor)
            return@Column
        }
        // fleet_totals may be null; every figure on the summary card then goes through a safe
        // call, and the order count falls back to 0.
        val t = d.fleet_totals
        Kart {
            Text("${d.start_date ?: ""} – ${d.end_date ?: ""}", color = RSlate400, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text("${dk(t?.total_km, 0)} km · ${dk(t?.estimated_liters, 0)} L · ₺${dk(t?.estimated_fuel_cost_tl, 0)}",
                color = Y.r.metin, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
            Text("${t?.total_orders ?: 0} sipariş · brüt ₺${dk(t?.gross_earnings_tl, 0)} · net ₺${dk(t?.net_earnings_tl, 0)}",
                color = RSlate400, fontSize = 11.sp)
        }
        val kuryeler = d.couriers ?: emptyList()
        // The empty message is added under the summary card, which still shows.
        if (kuryeler.isEmpty()) YBosMesaj("Bu dönem için yakıt kaydı yok.")
        kuryeler.forEach { c ->
            Kart(vurgu = if (c.is_configured == true) null else RAmber) {
                Row(Modifier.fillMaxWidth()) {
                    Text(c.courier_name ?: "", color = Y.r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    Text("net ₺${dk(c.net_earnings_tl, 0)}", color = REmerald, fontSize = 13.sp, fontWeight = FontWeight.ExtraBold)
                }
                Text("${dk(c.total_km)} km · ${dk(c.estimated_liters)} L · ₺${dk(c.estimated_fuel_cost_tl, 0)} yakıt · ${c.order_count ?: 0} sipariş",
                    color = RSlate400, fontSize = 11.sp)
            }
        }
    }
}

/** Sistem sekmesi: sistem sağlığı kartı, süreç durumları, son loglar ve 14 günlük DYS senkronu. */
@Composable
internal fun AdminSystemAndOtpTab(
    status: AdminSystemStatus?,
    actionInProgress: Boolean,
    onAction: (AdminActionRequest) -> Unit,
) {
    // Remembered per onAction, so the button uses an action built around the current callback, and
    // it is rebuilt only when that callback changes.
    val senkron = remember(onAction) { AdminSystemDysSyncAction(onAction) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        SistemSaglikKarti()
        Kart {
            // A null status, a null process, or alive not exactly true shows that row as closed,
            // in red.
            listOf("Watchdog" to status?.watchdog, "Watcher" to status?.watcher, "Panel" to status?.panel).forEach { (ad, p) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                    Text(ad, color = RSlate400, fontSize = 12.sp, modifier = Modifier.weight(1f))
                    // A missing restart count prints as 0.
                    Text(if (p?.alive == true) "🟢 çalışıyor · ${p.restart_count ?: 0} yeniden başlatma" else "🔴 kapalı",
                        color = if (p?.alive == true) REmerald else RRose, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            // The login and token lines are added only when the status carries them.
            status?.login_status?.let { l ->
                Text("Giriş: ${l.state ?: ""} · ${l.message ?: ""} ${l.updated_at_str ?: ""}", color = RSlate400, fontSize = 11.sp,
                    modifier = Modifier.padding(top = 4.dp))
            }
            status?.token?.let { t -> Text("Token bitişi ${t.expires_at_str ?: "—"}", color = RSlate400, fontSize = 11.sp) }
        }
        // Disabled while the caller's action flag is set, so this button cannot start a second
        // sync until that flag clears.
        Button(onClick = { senkron.invoke() }, enabled = !actionInProgress, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(if (actionInProgress) "İşleniyor…" else "🔄 DYS senkronu (14 gün)")
        }
        // The log section, title included, is shown only when there is at least one line; a null
        // status gives an empty list here.
        val log = status?.log_tail ?: emptyList()
        if (log.isNotEmpty()) {
            Baslik("SON LOG · ${status?.timestamp ?: ""}")
            Kart { log.forEach { Text(it, color = RSlate400, fontSize = 10.sp) } }
        }
    }
}

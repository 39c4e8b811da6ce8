/*
 * Renders the admin live-pool screen and the single-order detail screen with Compose. HavuzEkrani
 * takes an already-loaded AdminLivePool and picks one of four tabs from the caller-owned alt
 * index. It filters the chosen list by a Turkish-lowercased search term and hands each row to a
 * card that reports taps back through onSiparis or onKurye. DolumKarti draws refill-queue rows and
 * BosListe draws the empty state. SiparisDetayEkrani fetches its own data for an order id and
 * keeps its loading, error, retry and cancel-dialog state in slots keyed on that id. Its
 * customer-history rows call onSiparis, so switching to another order resets that state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.AdminLivePool
import com.dorvano.getirmobiltakip.model.AdminRefillQueueItem
import com.dorvano.getirmobiltakip.model.SessionManager
import java.util.Locale

/**
 * Maps a risk label to a colour. Uppercasing with Locale.ROOT turns "i" into "I" whatever the
 * device locale is, and both the dotless and dotted spellings of KRITIK are listed so either form
 * matches. For example, "warning" becomes "WARNING" and returns orange, while null or any unlisted
 * label such as "normal" falls to the else branch and returns green.
 */
@Composable
internal fun riskRengi(risk: String?): Color {
    val r = Y.r
    return when (risk?.uppercase(java.util.Locale.ROOT)) {
        "KRITIK", "KRİTİK", "CRITICAL", "LATE", "GECIKTI" -> r.kirmizi
        "UYARI", "WARNING" -> r.turuncu
        else -> r.yesil
    }
}

/**
 * Canlı havuz ekranı: havuzdaki siparişler, dağıtımdaki siparişler, dolum kuyruğu ve
 * ileri tarihli sekmeleri; listeler arama metnine göre süzülür.
 */
@Composable
fun HavuzEkrani(
    havuz: AdminLivePool?,
    yukleniyor: Boolean,
    onSiparis: (String) -> Unit,
    onKurye: (String) -> Unit,
    alt: Int = 0,
    onAlt: (Int) -> Unit = {},
    ara: String = "",
    ileriTarihli: @Composable () -> Unit = {},
) {
    val r = Y.r
    val oz = havuz?.summary
    // Tab counts come from the unfiltered lists, and a null list counts as 0. The counts therefore
    // do not shrink while a search is active.
    val havuzBoyut = havuz?.pool_orders?.size ?: 0
    val disiBoyut = havuz?.active_orders?.size ?: 0
    val dolumBoyut = havuz?.refill_queue?.size ?: 0
    // Arama boşsa her şey eşleşir; aksi halde parçalardan biri (tr küçük harf) aramayı içermeli.
    fun eslesir(q: String, vararg parca: String?): Boolean {
        if (q.isEmpty()) return true
        // Each part is lowercased with the Turkish locale, the same way the query is built below,
        // so both sides agree on "I" and "ı". The caller must pass q already trimmed and
        // lowercased. A null part counts as empty text and never matches, because q is non-empty
        // at this point.
        return parca.any { (it ?: "").lowercase(Locale.forLanguageTag("tr")).contains(q) }
    }
    Column(Modifier.fillMaxSize().background(r.zemin)) {
        // Alt şerit: Havuzda / Dağıtımda / Dolum / İleri tarihli
        Row(
            Modifier.fillMaxWidth().horizontalScroll(androidx.compose.foundation.rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip only calls onAlt with its own index. No tab state is kept here, so the
            // highlight moves only after the caller passes the new value back as alt.
            YHap("Havuzda $havuzBoyut", alt == 0) { onAlt(0) }
            YHap("Dağıtımda $disiBoyut", alt == 1) { onAlt(1) }
            YHap("Dolum $dolumBoyut", alt == 2) { onAlt(2) }
            YHap("📅 İleri tarihli", alt == 3) { onAlt(3) }
        }
        // The future-dated tab is checked before the null-pool test. It therefore renders even
        // when no pool data has arrived, and it replaces everything below the chips.
        if (alt == 3) { ileriTarihli(); return@Column }
        // Without a pool, yukleniyor decides between the spinner and the "Veri yok." text, and
        // nothing else is drawn.
        if (havuz == null) {
            Box(Modifier.padding(12.dp)) {
                if (yukleniyor) YYukleniyor("Canlı havuz yükleniyor…")
                else Text("Veri yok.", color = r.metin2)
            }
            return@Column
        }
        // Trimming and Turkish lowercasing happen once here, so eslesir compares every field
        // against a ready query. A search made only of spaces becomes empty and matches every row.
        val q = ara.trim().lowercase(Locale.forLanguageTag("tr"))
        LazyColumn(
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // The summary card appears both as the first item and, at the end, as the last item of
            // the list.
            item { YOzet(oz, r) }
            if (alt == 0) {
                // Sorting runs before filtering, and filter keeps the order, so results stay in
                // descending order_id, compared as text rather than as numbers. Product names are
                // spread into the vararg, so a search can hit any product on the order.
                val liste = (havuz.pool_orders ?: emptyList())
                    .sortedByDescending { it.order_id }
                    .filter { o ->
                        eslesir(q, o.order_id, o.client_name, o.client_address,
                            *(o.products ?: emptyList()).map { it.name }.toTypedArray())
                    }
                if (liste.isEmpty()) item { BosListe(q, r) }
                // Keys carry a per-tab prefix. LazyColumn rejects duplicate keys, so each order_id
                // must be unique within its list.
                items(liste, key = { "havuz_${it.order_id}" }) { o -> SiparisKarti(o, r, onSiparis) }
            } else if (alt == 1) {
                // The active tab also matches on courier name. Its cards also receive onKurye so
                // the courier can be opened.
                val liste = (havuz.active_orders ?: emptyList())
                    .sortedByDescending { it.order_id }
                    .filter { o -> eslesir(q, o.order_id, o.client_name, o.client_address, o.courier_name) }
                if (liste.isEmpty()) item { BosListe(q, r) }
                items(liste, key = { "aktif_${it.order_id}" }) { o -> SiparisKarti(o, r, onSiparis, onKurye) }
            } else {
                // Refill rows match the search only on courier name and plate.
                val refill = (havuz.refill_queue ?: emptyList()).filter { d ->
                    eslesir(q, d.courier_name, d.plate)
                }
                // Dolum sürecindekiler (4000/4100/4200) ve diğer kuryeler ayrı bölümlerde.
                val aktifD = refill.filter { d -> d.status_code in setOf(4000, 4100, 4200) }
                // boslar is the exact complement of aktifD, so each filtered row appears in
                // exactly one section. For example, code 4200 lands in "Hazırlanan" and code 200
                // in "Diğer".
                val boslar = refill.filter { d -> d.status_code !in setOf(4000, 4100, 4200) }
                // The refill tab passes the same query to BosListe as the other tabs.
                if (refill.isEmpty()) item { BosListe(q, r) }
                // A section header, with its count, is added only when that section has rows. An
                // empty filter result therefore shows just the BosListe message.
                if (aktifD.isNotEmpty()) item { YBolum("Hazırlanan", "${aktifD.size}") }
                // Refill keys join courier_name and plate, and a null prints as "null". Two rows
                // sharing both values would produce equal keys, which LazyColumn does not allow.
                items(aktifD, key = { "dolum_${it.courier_name}_${it.plate}" }) { d -> DolumKarti(d, onKurye) }
                if (boslar.isNotEmpty()) item { YBolum("Diğer", "${boslar.size}") }
                items(boslar, key = { "bos_${it.courier_name}_${it.plate}" }) { d -> DolumKarti(d, onKurye) }
            }
            item { YOzet(oz, r) }
        }
    }
}

/**
 * Builds one refill-queue card. status_code picks the stage text and colour, refill_urgency adds
 * an optional second badge, and only CRITICAL urgency gives the card its red highlight.
 */
@Composable
internal fun DolumKarti(d: AdminRefillQueueItem, onKurye: (String) -> Unit) {
    val r = Y.r
    // Codes not listed fall back to the row's status text, or to "Müsait" when that text is null
    // or blank. For example, code 300 with status "" shows "Müsait" in green.
    val (asama, durRenk) = when (d.status_code) {
        4200 -> "🔄 Depoda dolumda" to r.mavi
        4000, 4100 -> "🚛 Doluma gidiyor" to r.mor
        200 -> "🔴 Meşgul" to r.kirmizi
        700 -> "🚗 Yolda" to r.mavi
        800 -> "📍 Adrese ulaştı" to r.yesil
        550 -> "👁️ Siparişi gördü" to r.turuncu
        600 -> "📦 Teslim aldı" to r.mor
        else -> (d.status?.takeIf { it.isNotBlank() } ?: "Müsait") to r.yesil
    }
    // An unknown or null urgency yields an empty label, and the badge row uses that empty label to
    // skip the second badge.
    val (etiket, etiketRenk) = when (d.refill_urgency) {
        "REFILLING" -> "dolum sürecinde" to r.mavi
        "SOON" -> "dolum yaklaşıyor" to r.turuncu
        "CRITICAL" -> "dolum gerekli" to r.kirmizi
        else -> "" to r.metin2
    }
    // A tap calls onKurye only when courier_name is non-blank; otherwise the tap does nothing.
    YKart(Modifier.fillMaxWidth(),
        if (d.refill_urgency == "CRITICAL") r.kirmizi else null,
        { d.courier_name?.takeIf { it.isNotBlank() }?.let(onKurye) }) {
        Text("${d.courier_name ?: ""} · ${d.plate ?: ""}", color = r.metin,
            fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Row(Modifier.padding(top = 3.dp), verticalAlignment = Alignment.CenterVertically) {
            YRozet(asama, durRenk)
            if (etiket.isNotEmpty()) YRozet(etiket, etiketRenk, Modifier.padding(start = 6.dp))
            // A null damacana_count shows as 0. A prep item named "Su" with need_to_load 3 renders
            // as "Su (+3)", items are joined by commas, and the text is cut to three lines.
            Text("  💧 ${d.damacana_count ?: 0} damacana", color = r.metin2, fontSize = 12.sp)
        }
        (d.refill_prep_list ?: emptyList()).let { hz ->
            if (hz.isNotEmpty()) Text("Hazırlanacak: ${hz.joinToString(", ") { "${it.name} (+${it.need_to_load})" }}",
                color = r.metin2, fontSize = 11.5.sp, maxLines = 3)
        }
    }
}

/** Boş liste mesajı; arama varsa eşleşen olmadığını söyler. */
@Composable
internal fun BosListe(q: String, r: YRenkler) {
    // The quoted query is the trimmed, lowercased form built by the caller, not the raw input.
    YBosMesaj(if (q.isEmpty()) "Liste boş." else "“$q” ile eşleşen yok.")
}

@Composable
fun SiparisDetayEkrani(id: String, onGeri: () -> Unit, onKurye: (String) -> Unit, onSiparis: (String) -> Unit) {
    val r = Y.r
    val ctx = androidx.compose.ui.platform.LocalContext.current
    // The token is read once and kept for the composable's lifetime rather than per id. A missing
    // token becomes an empty string, which is still passed to the request.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    BackHandler(onBack = onGeri)
    // All four state slots are keyed on id. Opening another order from the history list resets
    // data, error, dialog and retry counter, and the spinner shows until the new fetch ends.
    var y by remember(id) { mutableStateOf<SiparisDetayYanit?>(null) }
    var hata by remember(id) { mutableStateOf<String?>(null) }
    var iptalAcik by remember(id) { mutableStateOf(false) }
    var yenile by remember(id) { mutableStateOf(0) }
    // The cancel dialog is drawn while iptalAcik is true. Its dismiss callback is what sets the
    // flag back to false.
    if (iptalAcik) SfIptalDiyalog(id) { iptalAcik = false }
    // Re-runs whenever id changes or "Tekrar dene" is tapped, and the previous request's coroutine
    // is cancelled.
    LaunchedEffect(id, yenile) {
        // The request yields a pair of response and error text. A response is accepted only when
        // its success flag is true.
        val (yanit, hataMesaji) = yIstek { siparisDetayIstek(id, token) }
        if (yanit != null && yanit.success) {
            y = yanit
            hata = null
        } else {
            // The error text prefers the pair's message, then the response's own message, then a
            // fixed fallback. y is left as it was.
            hata = hataMesaji ?: yanit?.message ?: "Veri alınamadı"
        }
    }
    Column(Modifier.fillMaxSize().background(r.zemin)) {
        if (y == null) {
            // Retry clears hata and increments yenile, which restarts the effect above while the
            // spinner shows.
            Box(Modifier.padding(12.dp)) { if (hata != null) YHata(hata!!) { hata = null; yenile++ } else YYukleniyor() }
            return@Column
        }
        val d = y!!
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 14.dp, vertical = 6.dp)) {
            // Başlık kartı (durum + kurye + rozetler)
            YKart(Modifier.fillMaxWidth(), if (d.gecikti) r.kirmizi else null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(d.musteri ?: "", color = r.metin, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                        if (!d.adres.isNullOrBlank()) Text(d.adres, color = r.metin2, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                    // Active orders are blue. Otherwise a status starting with "Teslim", such as
                    // "Teslim edildi", is green, and any other status, including null, is red.
                    val durRenk = if (d.aktif) r.mavi else if (d.durum?.startsWith("Teslim") == true) r.yesil else r.kirmizi
                    YRozet(d.durum ?: "", durRenk)
                }
                // The courier line appears only when the name is non-blank, and the plate is
                // appended only when present. Tapping the line passes the name to onKurye.
                if (!d.kurye.isNullOrBlank()) Text("🛵 ${d.kurye}" +
                    (if (!d.plaka.isNullOrBlank()) " · ${d.plaka}" else ""),
                    color = r.mor, fontSize = 13.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 6.dp).clickable { onKurye(d.kurye!!) })
                if (d.randevulu) YRozet("randevulu", r.mavi, Modifier.padding(top = 4.dp))
                // Sipariş iptal diyaloğunu açar.
                TextButton(
                    onClick = { iptalAcik = true },
                    contentPadding = PaddingValues(0.dp)
                ) { Text("İptal", color = r.kirmizi) }
                if (!d.musteriNotu.isNullOrBlank()) Text("📝 “${d.musteriNotu}”", color = r.kirmizi,
                    fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
                // Zor adres + YZ etiketleri yatay rozet şeridinde; özet altında.
                val yn = d.yz_not
                if (yn != null) {
                    val etiketler = yn.etiketler ?: emptyList()
                    // The hint row and the AI summary below it appear only when the address is
                    // flagged as hard or has tags. An ozet on its own is not shown.
                    if (yn.zor == true || etiketler.isNotEmpty()) {
                        Row(Modifier.padding(top = 6.dp).horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top) {
                            if (yn.zor == true) YRozet("🧭 Zor adres", r.kirmizi)
                            etiketler.forEach { YRozet(it, r.mor) }
                        }
                        if (!yn.ozet.isNullOrBlank()) Text("🤖 ${yn.ozet}", color = r.metin2, fontSize = 12.sp,
                            modifier = Modifier.padding(top = 3.dp))
                    }
                }
            }

            Row(Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // A null duration shows "—". Only the total turns red when the order is late.
                YGosterge("Toplam", d.toplam_dk?.let { "${dk(it, 0)} dk" } ?: "—",
                    Modifier.weight(1f), renk = if (d.gecikti) r.kirmizi else r.yesil)
                YGosterge("Depoda", d.depo_dk?.let { "${dk(it, 0)} dk" } ?: "—", Modifier.weight(1f))
                YGosterge("Yolda", d.yolda_dk?.let { "${dk(it, 0)} dk" } ?: "—", Modifier.weight(1f))
            }

            val nedenler = d.nedenler ?: emptyList()
            if (nedenler.isNotEmpty()) {
                // When gecikme_esik is null, the header shows a 40-minute threshold.
                YBolum("Neden gecikti?", "eşik ${dk(d.gecikme_esik ?: 40.0, 0)} dk")
                YKart(Modifier.fillMaxWidth(), r.kirmizi) {
                    nedenler.forEach { n ->
                        Text("• $n", color = r.metin, fontSize = 13.sp, modifier = Modifier.padding(vertical = 2.dp))
                    }
                }
            }

            YBolum("Zaman çizelgesi")
            YKart(Modifier.fillMaxWidth()) {
                val zaman = d.zaman ?: emptyList()
                if (zaman.isEmpty()) Text("Zaman bilgisi yok.", color = r.metin2, fontSize = 13.sp)
                // A "cancel" step gets a red dot even when it is last; otherwise the last step is
                // green and the rest purple. A connector line is drawn under every dot except the
                // last. With three steps, indexes 0 and 1 get purple dots with lines, and index 2
                // gets a green dot without one.
                zaman.forEachIndexed { i, o ->
                    Row(verticalAlignment = Alignment.Top) {
                        // Nokta + bağlayıcı çizgi
                        Column(Modifier.width(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Box(Modifier.size(12.dp).clip(CircleShape).background(
                                when {
                                    o.adim == "cancel" -> r.kirmizi
                                    i == zaman.lastIndex -> r.yesil
                                    else -> r.mor
                                }))
                            if (i < zaman.lastIndex) Box(Modifier.width(2.dp).height(30.dp).background(r.cizgi))
                        }
                        Text(o.saat ?: "", color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold,
                            modifier = Modifier.width(52.dp).padding(start = 6.dp))
                        Column(Modifier.weight(1f)) {
                            Text(o.ad ?: "", color = r.metin, fontSize = 13.sp)
                            // A gap above 15 minutes turns orange, while exactly 15.0 stays in the
                            // secondary text colour.
                            o.dk_once?.let { once ->
                                Text("+${dk(once, 0)} dk",
                                    color = if (once > 15.0) r.turuncu else r.metin2, fontSize = 11.sp)
                            }
                        }
                    }
                }
            }

            val urunler = d.urunler ?: emptyList()
            if (urunler.isNotEmpty()) {
                YBolum("Ürünler")
                YKart(Modifier.fillMaxWidth()) {
                    urunler.forEach { u ->
                        Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                            UrunResmi(u.ad, u.id, u.resim, 42.dp)
                            Spacer(Modifier.width(10.dp))
                            // Each row reads count then name, for example "2 × Su".
                            Text("${u.adet} × ${u.ad}", color = r.metin, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }

            val musteriSayisi = d.musteri_siparis_sayisi
            // A null count hides the whole history section. A count with an empty history list
            // shows the first-order message instead.
            if (musteriSayisi != null) {
                YBolum("Müşteri geçmişi", "toplam $musteriSayisi sipariş")
                YKart(Modifier.fillMaxWidth()) {
                    val gecmis = d.musteri_gecmisi ?: emptyList()
                    if (gecmis.isEmpty()) Text("Bu müşterinin ilk siparişi.", color = r.metin2, fontSize = 13.sp)
                    gecmis.forEachIndexed { i, g ->
                        if (i > 0) HorizontalDivider(color = r.cizgi)
                        // Dividers go only between rows. Tapping a past order calls onSiparis with
                        // its id, and when the caller switches id this screen's keyed state
                        // resets.
                        Row(Modifier.fillMaxWidth().clickable { onSiparis(g.id) }.padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(g.tarih ?: "", color = r.metin, fontSize = 13.sp, modifier = Modifier.weight(1f))
                            Text(g.kurye ?: "", color = r.metin2, fontSize = 12.sp, modifier = Modifier.padding(end = 8.dp))
                            // Only unsuccessful past orders get the "iptal" badge.
                            if (!g.basarili) YRozet("iptal", r.kirmizi)
                        }
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

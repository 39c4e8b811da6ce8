/*
 * A Compose screen where a manager picks a vehicle and a mode, sets quantities on item rows, and
 * confirms a transfer between depot shelves and the vehicle. The first effect fetches the vehicle
 * list and the item data for the current plate. It runs again whenever the plate or the yenile
 * counter changes. The rows come from that response according to the mode. Quantities go into
 * adetler from row taps, camera scans or a spoken command. The confirm bar copies the positive
 * quantities into onay, and the dialog hands them to TasimaOnayGonder together with the state
 * holders it writes back to. A SideEffect publishes mode, subtitle and the scan and voice triggers
 * to AracOnbellek, so controls outside this composable act on the current state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Araç İşlem ekranı. Yükle = depo rafından araca, Çek = araçtan depoya/hedefe.
 * İkmal modunda seçili aracın ikmal fişi gösterilir.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AracIslemEkrani(baslangicPlaka: String? = null) {
    val r = Y.r
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focus = androidx.compose.ui.platform.LocalFocusManager.current
    // The token is read once for the life of this composition. A missing token becomes an empty
    // string, and that empty string is still sent with every request.
    val token = remember { SessionManager.getToken(context) ?: "" }

    // The selected plate is kept with rememberSaveable, so it survives configuration changes. It
    // starts from baslangicPlaka when that is given.
    val plakaState = rememberSaveable { mutableStateOf(baslangicPlaka ?: "") }
    var plaka by plakaState
    val modState = rememberSaveable(init = AracIslemModBaslangic)
    var mod by modState
    // The scanned code is paired with System.nanoTime(), so scanning the same barcode twice still
    // gives a new value that IkmalFisiIcerik can notice.
    var ikmalTarama by remember { mutableStateOf<Pair<String, Long>?>(null) }
    var yanit by remember { mutableStateOf<AracIslemYanit?>(null) }
    val araclarState = remember { mutableStateOf<List<AracBilgi>>(emptyList()) }
    var araclar by araclarState
    var hata by remember { mutableStateOf<String?>(null) }
    var yukleniyor by remember { mutableStateOf(false) }
    // The search text is delegated to a state held in AracOnbellek rather than remembered here.
    var ara by AracOnbellek.ara
    var katFiltre by rememberSaveable { mutableStateOf<String?>(null) }
    // The next three maps are all keyed by Satir.anahtar: the chosen quantity, the chosen source
    // shelf for loading, and the chosen target for pulling.
    val adetler = remember { mutableStateMapOf<String, Int>() }
    val secilenRaf = remember { mutableStateMapOf<String, String>() }
    val secilenHedef = remember { mutableStateMapOf<String, String>() }
    // A non-null list opens the confirmation dialog. It holds a fixed copy of the selections taken
    // when the confirm bar was tapped.
    val onayState = remember { mutableStateOf<List<Pair<Satir, Int>>?>(null) }
    var onay by onayState
    val gonderiliyorState = remember { mutableStateOf(false) }
    val gonderiliyor by gonderiliyorState
    val sonucState = remember { mutableStateOf<TasimaYanit?>(null) }
    var sonuc by sonucState
    // This is a refresh counter. Incrementing it restarts the fetch effect and, in refill mode,
    // rebuilds the refill content through key().
    val yenileState = remember { mutableStateOf(0) }
    var yenile by yenileState
    var topluAcik by remember { mutableStateOf(false) }

    if (topluAcik) {
        // The bulk dialog gets a close callback and a callback that bumps yenile, so the data
        // reloads after a bulk pull.
        TopluCekDialog({ topluAcik = false }, { yenile++ })
    }

    // A change of plate or yenile cancels the previous run of this coroutine and starts a new
    // fetch.
    LaunchedEffect(plaka, yenile) {
        yukleniyor = true
        try {
            val r = RetrofitClient.instance.getAracIslem(
                token, plaka.takeIf { it.isNotBlank() })
            val body = r.body()
            if (r.isSuccessful && body != null && body.success) {
                araclar = body.araclar ?: emptyList()
                // Plaka seçili değilse kuryesi olan ilk araç seçilir.
                if (plaka.isBlank()) {
                    // Setting plaka here restarts this effect, so the response is stored as yanit
                    // on the second run, for the chosen vehicle.
                    araclar.firstOrNull { !it.kurye.isNullOrBlank() }?.plaka?.let { plaka = it }
                    // When no vehicle has a courier, the plate stays blank and this response is
                    // kept anyway, so the screen can still show the vehicle list.
                    if (plaka.isBlank()) yanit = body
                } else yanit = body
                hata = null
            } else {
                // 401 and 403 are reported as an invalid session, and 404 as an outdated server.
                // Any other failure uses the body's message, or the HTTP code when there is no
                // body.
                hata = when (r.code()) {
                    401, 403 -> "Oturum geçersiz: çıkıp tekrar girin."
                    404 -> "Sunucu güncel değil (404). Sunucu dosyalarını güncelleyin."
                    else -> body?.message ?: "Veri alınamadı (HTTP ${r.code()})"
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a key change is not caught below and shown as a
            // connection error. A cancelled run skips the reset of yukleniyor, and the next run
            // sets it again.
            throw e
        } catch (e: Exception) {
            hata = "Bağlantı hatası: ${e.message}"
        }
        yukleniyor = false
    }

    // Araç ya da mod değişince seçimler sıfırlanır.
    LaunchedEffect(plaka, mod) {
        // The previous vehicle's quantities, shelves and targets are cleared, so they cannot carry
        // over onto rows of a new plate or mode.
        adetler.clear(); secilenRaf.clear(); secilenHedef.clear()
    }

    val komutBekleyenState = remember { mutableStateOf<YzKomutYanit?>(null) }
    var komutBekleyen by komutBekleyenState
    val komutBilgiState = remember { mutableStateOf<String?>(null) }
    var komutBilgi by komutBilgiState
    val komutCalisiyorState = remember { mutableStateOf(false) }
    var komutCalisiyor by komutCalisiyorState

    val y = yanit
    // The rows are rebuilt only when the response or the mode changes. Refill mode, or any other
    // mode value, gives an empty list, which hides the item list and the confirm bar.
    val ysatirlar: List<Satir> = remember(y, mod) {
        if (y != null) {
            when (mod) {
                "yukle" -> y.yukleSatirlari()
                "cek" -> y.cekSatirlari()
                else -> emptyList()
            }
        } else emptyList()
    }

    // Kamera barkodu: ikmalde tarama fişe iletilir, diğer modlarda o kalemin adedi bir artar.
    val tarayici = rememberLauncherForActivityResult(ScanContract()) { result: ScanIntentResult ->
        val code = result.contents?.trim().orEmpty()
        // A cancelled scan gives null contents, and an empty code is ignored.
        if (code.isEmpty()) return@rememberLauncherForActivityResult
        if (mod == "ikmal") {
            // In refill mode the scan is only forwarded to the refill content and changes no
            // quantity here.
            ikmalTarama = code to System.nanoTime()
            return@rememberLauncherForActivityResult
        }
        // The first row whose barcode list contains the code wins.
        val hit = ysatirlar.firstOrNull { it.barkodlar.contains(code) }
        if (hit == null) {
            Toast.makeText(context, "Bu barkod listede yok: $code", Toast.LENGTH_LONG).show()
            return@rememberLauncherForActivityResult
        }
        // The shelf is the one chosen for the row, or else its first source shelf.
        val raf = secilenRaf[hit.anahtar] ?: hit.kaynaklar.firstOrNull()?.raf
        val ma = hit.kaynakAdet(raf)
        // Each scan adds one, capped at the stock on that shelf. For example, with 3 on the shelf
        // and 3 already chosen, the count stays at 3.
        val yeni = minOf(ma, (adetler[hit.anahtar] ?: 0) + 1)
        adetler[hit.anahtar] = yeni
        // Search and category filters are cleared so the row just changed is visible.
        ara = ""; katFiltre = null
        Toast.makeText(context, "✓ ${hit.ad}: $yeni", Toast.LENGTH_SHORT).show()
    }

    // Sesli komutun kalemleri, yanıt aynı araç ve moda aitse adetlere işlenir.
    LaunchedEffect(y, mod, komutBekleyen) {
        val k = komutBekleyen ?: return@LaunchedEffect
        // The command is applied only when the loaded response belongs to the current plate and
        // the command targets that plate and mode. Otherwise it waits: a later change of y re-runs
        // this effect once the new vehicle's data has arrived.
        if (y == null || y.plaka != plaka || plaka != k.plaka || mod != k.mod) return@LaunchedEffect
        // The short delay yields, so that the reset effect, restarted by the same plate or mode
        // change, has cleared the maps before quantities are written.
        delay(60)
        val bulunamayan = mutableListOf<String>()
        (k.kalemler ?: emptyList()).forEach { kalem ->
            val adaylar = ysatirlar.filter { it.id == kalem.id }
            // When several rows share an id, a row whose tur is not "bos" is preferred over the
            // first match.
            val satir = adaylar.firstOrNull { it.tur != "bos" } ?: adaylar.firstOrNull()
            if (satir == null) {
                // Items with no row are listed by name, then id, then an empty string.
                bulunamayan.add(kalem.ad ?: kalem.id ?: "")
                return@forEach
            }
            val raf = secilenRaf[satir.anahtar] ?: satir.kaynaklar.firstOrNull()?.raf
            // The spoken quantity is capped at the shelf stock and kept at zero or more. For
            // example, a request of 5 with 2 in stock sets 2, and a negative request sets 0.
            adetler[satir.anahtar] = minOf(kalem.adet, satir.kaynakAdet(raf)).coerceAtLeast(0)
        }
        ara = ""; katFiltre = null
        val anlasilan = k.anlasilan?.takeIf { it.isNotBlank() } ?: "Komut uygulandı"
        val eksik = if (bulunamayan.isNotEmpty()) "\n⚠ Listede yok: " + bulunamayan.joinToString(", ") else ""
        val eslesmeyen = k.eslesmeyen
        komutBilgi = "🎤 " + anlasilan + eksik +
            (if (!eslesmeyen.isNullOrEmpty()) "\n⚠ Anlaşılamadı: " + eslesmeyen.joinToString(", ") else "") +
            "\nKontrol edip alttan onaylayın."
        // Clearing the pending command restarts this effect, which then returns at the first
        // guard.
        komutBekleyen = null
    }

    // Recognized speech is handed to komutSesIsle in a coroutine. It receives the State objects
    // rather than their values, so it can switch plate and mode and set komutBekleyen, which the
    // effect above then applies.
    val komutSes = rememberSesTanima { metin: String ->
        komutCalisiyor = true
        komutBilgi = "🎤 “$metin” çözülüyor…"
        scope.launch {
            komutSesIsle(y, araclarState, token, metin, plakaState, modState,
                komutCalisiyorState, komutBilgiState, komutBekleyenState)
        }
    }

    // This maps each category key to its entry; a missing key is stored under an empty string.
    val katAdlari = remember(y) {
        (y?.kategoriler ?: emptyList()).associateBy { it.anahtar ?: "" }
    }
    // This is each category's position in the response. Keys not found here sort as 99, after the
    // listed ones.
    val katSirasi = remember(y) {
        (y?.kategoriler ?: emptyList()).mapIndexed { i, k -> (k.anahtar ?: "") to i }.toMap()
    }

    // Filtre: kategori + metin, sonra kategori sırasına göre dizilir.
    val aramaKucuk = ara.trim().lowercase(Locale("tr"))
    val gorunen = ysatirlar
        .filter { katFiltre == null || it.kategori == katFiltre }
        .filter { aramaKucuk.isEmpty() || it.ad.lowercase(Locale("tr")).contains(aramaKucuk) }
        .sortedWith(compareBy<Satir>({ katSirasi[it.kategori] ?: 99 }, { it.ad }))
    val gruplar = gorunen.groupBy { it.kategori }

    // Only rows with a positive quantity count. Keys left in adetler that no current row has are
    // ignored.
    val secimler = ysatirlar.mapNotNull { s ->
        adetler[s.anahtar]?.takeIf { it > 0 }?.let { s to it }
    }
    val toplamAdet = secimler.sumOf { it.second }

    // The courier of the selected vehicle is used for the subtitle; a blank courier is dropped.
    val seciliKurye = araclar.firstOrNull { it.plaka == plaka }?.kurye?.takeIf { it.isNotBlank() }

    // Üst çubuk için ekranın durumu paylaşılır.
    SideEffect {
        AracOnbellek.mod.value = mod
        AracOnbellek.altBaslik.value = listOfNotNull(plaka.takeIf { it.isNotBlank() }, seciliKurye)
            .joinToString(" · ").takeIf { it.isNotBlank() }
        AracOnbellek.calisiyor.value = komutCalisiyor
        // The voice and scan triggers are replaced after every successful recomposition, so
        // callers outside this composable always reach the latest state.
        AracOnbellek.ses = KomutSesTetikleyici(komutSes)
        AracOnbellek.tara = {
            if (plaka.isNotBlank()) aracIslemEkraniTaramaBaslat(tarayici)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(r.zemin)
    ) {

        // Araç seçici
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The loading text shows only while no vehicles have arrived yet.
            if (araclar.isEmpty() && yukleniyor)
                Text("Araçlar yükleniyor…", color = r.metin2, fontSize = 13.sp)
            araclar.forEach { a ->
                val secili = a.plaka == plaka
                Column(
                    modifier = Modifier.clip(RoundedCornerShape(16.dp))
                        .background(if (secili) r.mor else r.yuzey)
                        .clickable { if (!secili) { plaka = a.plaka ?: ""; focus.clearFocus() } }
                        .padding(horizontal = 13.dp, vertical = 6.dp)
                ) {
                    val kurye = a.kurye?.takeIf { it.isNotBlank() } ?: "Boş araç"
                    // Vehicles with dolumda set get a refresh-arrows prefix.
                    val sahaOnek = if (a.dolumda) "🔄 " else ""
                    Text("$sahaOnek$kurye", color = if (secili) Color.White else r.metin,
                        fontSize = 13.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    // Vehicles with vardiyada false get a note next to the plate.
                    Text(a.plaka + if (!a.vardiyada) " · vardiya dışı" else "",
                        color = if (secili) Color.White.copy(alpha = 0.8f) else r.metin2,
                        fontSize = 11.sp, maxLines = 1)
                }
            }
        }

        // Mod seçimi + yenile
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // Switching mode also clears the category filter, because categories differ
                // between modes.
                listOf("ikmal" to "🧾 İkmal fişi", "yukle" to "Yükle", "cek" to "Çek").forEach { (k, ad) ->
                    YHap(ad, mod == k) { mod = k; katFiltre = null }
                }
                // The bulk-pull chip is never shown as selected; it only opens the dialog.
                YHap("Toplu çek", false) { topluAcik = true }
            }
            // While loading, the refresh button shows a spinner, but it stays clickable.
            IconButton(onClick = { yenile++ }) {
                if (yukleniyor)
                    CircularProgressIndicator(modifier = Modifier.size(20.dp),
                        color = r.mor, strokeWidth = 2.dp)
                else Icon(Icons.Default.Refresh, "Yenile", tint = r.metin)
            }
        }

        // Kategori filtreleri
        val kategoriler = ysatirlar.map { it.kategori }.distinct().sortedBy { katSirasi[it] ?: 99 }
        // Category chips show only when there is more than one category to choose from.
        if (mod != "ikmal" && kategoriler.size > 1) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                KatCip("Tümü (${ysatirlar.size})", katFiltre == null) { katFiltre = null }
                kategoriler.forEach { k ->
                    val bilgi = katAdlari[k]
                    val sayi = ysatirlar.count { it.kategori == k }
                    KatCip("${bilgi?.ikon ?: ""} ${bilgi?.ad ?: k} ($sayi)", katFiltre == k) {
                        // Tapping the active category again clears the filter.
                        katFiltre = if (katFiltre == k) null else k
                    }
                }
            }
        }

        komutBilgi?.let { bilgi ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
                    .clip(RoundedCornerShape(10.dp)).background(r.morYumusak).padding(10.dp)
            ) {
                Text(bilgi, Modifier.weight(1f),
                    color = if (bilgi.startsWith("⚠")) r.kirmizi else r.metin, fontSize = 12.5.sp)
                Text("✕", Modifier.clickable { komutBilgi = null }.padding(start = 8.dp), color = r.metin2)
            }
        }

        hata?.let { h ->
            Box(modifier = Modifier.padding(12.dp)) {
                // The error's retry action bumps yenile and fetches again.
                YHata(h) { yenile++ }
            }
        }

        // The stale-data warning shows only when canli is explicitly false, not when it is null.
        if (y?.canli == false) {
            Text("⚠️ Getir verisi alınamıyor, son bilinen stok gösteriliyor.",
                Modifier.padding(horizontal = 14.dp), color = r.turuncu, fontSize = 12.sp)
        }

        if (mod == "ikmal") {
            Box(modifier = Modifier.weight(1f)) {
                if (plaka.isBlank()) {
                    Text("İkmal fişi için yukarıdan bir araç seçin.",
                        Modifier.padding(20.dp), color = r.metin2)
                } else {
                    // Keying on plate and yenile discards the refill content's state when either
                    // changes. Its callback bumps yenile, which reloads both it and this screen.
                    key(plaka, yenile) {
                        // The latest scan pair is passed in, so scans made in refill mode reach
                        // this content.
                        IkmalFisiIcerik(plaka, ikmalTarama) { yenile++ }
                    }
                }
            }
        } else {
            Box(modifier = Modifier.weight(1f)) {
                // The checks run in order: loading comes before the missing-plate message, so an
                // initial load shows the spinner even while the plate is blank.
                if (y == null && hata == null) {
                    YYukleniyor()
                } else if (plaka.isBlank()) {
                    Text("İşlem için yukarıdan bir araç seçin.",
                        Modifier.padding(20.dp), color = r.metin2)
                } else if (ysatirlar.isEmpty() && y != null) {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(
                            if (mod == "yukle") "Depo raflarında yüklenecek stok yok."
                            else "$plaka aracında çekilecek ürün yok.",
                            color = r.metin2, fontSize = 14.sp
                        )
                    }
                } else {
                    LazyColumn(
                        state = rememberLazyListState(),
                        contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        if (mod == "cek") {
                            // In pull mode a fixed first item receives the quantities, the rows
                            // and the plate holder.
                            item("doluma") {
                                AracIslemEkraniItem(adetler, ysatirlar, plakaState, r)
                            }
                        }
                        // This notice shows only when satis_var is explicitly false.
                        if (y?.satis_var == false) {
                            item("satisyok") {
                                AracIslemEkraniBosMetin(r)
                            }
                        }
                        gruplar.forEach { (kat, satirlar) ->
                            stickyHeader("h_$kat") {
                                val bilgi = katAdlari[kat]
                                Text("${bilgi?.ikon ?: ""} ${bilgi?.ad ?: kat}",
                                    Modifier.fillMaxWidth().background(r.zemin).padding(vertical = 4.dp),
                                    color = r.metin, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            }
                            // Rows are keyed by anahtar, so item state follows the right product
                            // when filtering or sorting moves it.
                            items(satirlar, key = { it.anahtar }) { s ->
                                UrunSatiriItem(s, y, adetler, secilenRaf, secilenHedef, mod)
                            }
                        }
                        // Rows exist, but the search or category filter hides all of them.
                        if (gorunen.isEmpty()) {
                            item {
                                Text("Aramaya uyan ürün yok.", Modifier.padding(16.dp), color = r.metin2)
                            }
                        }
                    }
                }
            }
        }

        // Onay çubuğu
        if (mod != "ikmal" && secimler.isNotEmpty()) {
            YOnayCubugu(
                if (gonderiliyor) "⏳ Gönderiliyor…"
                else (if (mod == "yukle") "Araca yükle" else "Araçtan çek") + " · $toplamAdet ürün ›",
                !gonderiliyor,
                { focus.clearFocus(); onay = secimler }
            ) {
                // The round button clears all chosen quantities through AdetleriTemizle.
                YYuvarlakDugme("✕", onClick = AdetleriTemizle(adetler))
            }
        }
    }

    onay?.let { liste ->
        AlertDialog(
            onDismissRequest = { onay = null },
            confirmButton = {
                Button(
                    onClick = TasimaOnayGonder(liste, scope, onayState, secilenRaf, secilenHedef, modState,
                        gonderiliyorState, token, context, adetler, plakaState, sonucState, yenileState),
                    colors = ButtonDefaults.buttonColors(containerColor = if (mod == "yukle") r.mor else r.mavi),
                ) { Text("Onayla") }
            },
            dismissButton = {
                TextButton(onClick = { onay = null }) { Text("Vazgeç") }
            },
            title = {
                Text(if (mod == "yukle") "$plaka aracına yüklenecek" else "$plaka aracından çekilecek")
            },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Each line shows the quantity, the name and the route.
                    liste.forEach { (satir, n) ->
                        Text("• $n × ${satir.ad}", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        // Loading shows the chosen or first source shelf going to the plate.
                        // Pulling shows the first source shelf going to the chosen target, or to
                        // the row's default hedef.
                        val yol = if (mod == "yukle") {
                            "${secilenRaf[satir.anahtar] ?: satir.kaynaklar.firstOrNull()?.raf} → $plaka"
                        } else {
                            "${satir.kaynaklar.firstOrNull()?.raf} → ${secilenHedef[satir.anahtar] ?: satir.hedef}"
                        }
                        Text("   $yol", color = r.metin2, fontSize = 12.sp)
                    }
                    Text("SKT'li üründe en eski tarihli parti önce taşınır.",
                        Modifier.padding(top = 8.dp), color = r.metin2, fontSize = 12.sp)
                }
            }
        )
    }

    // Yalnız başarısız ya da kısmi sonuçlar gösterilir.
    sonuc?.takeIf { !it.success }?.let { s ->
        AlertDialog(
            onDismissRequest = { sonuc = null },
            confirmButton = {
                TextButton(onClick = { sonuc = null }) { Text("Tamam") }
            },
            title = {
                Text(if (s.kismi == true) "⚠️ Kısmen tamamlandı" else "❌ İşlem yapılamadı")
            },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The heading is ozet, or else message, or else empty. Each item line marks ok
                    // true with a check and anything else with a cross.
                    Text(s.ozet ?: s.message ?: "", fontWeight = FontWeight.SemiBold)
                    (s.sonuclar ?: emptyList()).forEach { t ->
                        Text("${if (t.ok == true) "✅" else "❌"} ${t.quantity} ${t.name}: ${t.mesaj}",
                            Modifier.padding(top = 4.dp), fontSize = 13.sp)
                    }
                }
            }
        )
    }
}

/*
 * Shows a restock slip for one vehicle plate and lets the user choose how many of each item to
 * load. `IkmalFisiIcerik` owns all the state: it loads the slip whenever `plaka` changes and seeds
 * a per-item quantity map with the suggested amounts. Barcode scans and the row controls then
 * raise those quantities, and the positive ones become the selection. That selection feeds the
 * bottom bar total, the share button and the confirmation dialog, whose load button hands the
 * state holders to `IkmalFisiGonderTikla`. A failed or partial result put into `sonucState` is
 * shown in a second dialog, and `IkmalSatiri` draws a single item row.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import kotlinx.coroutines.launch

/** Akıllı ikmal fişi içeriği. [tarama] çağırandan gelir: sekme açıkken okutulan barkodu
 *  bulunan satırın adedini artırır (raf stoğu kadar sınırlı), fişte yoksa bunu bildirir. */
@Composable
fun IkmalFisiIcerik(plaka: String, tarama: Pair<String, Long>?, onYuklendi: () -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    var fis by remember { mutableStateOf<IkmalFisiYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    // Keys are item ids. A missing key or 0 means the item is not selected, and because this is a
    // Compose state map, any change recomposes the rows and the total.
    val adetler = remember { mutableStateMapOf<String, Int>() }   // kalem id → adet
    var tamAcik by remember { mutableStateOf(false) }
    // These State objects are kept as values, not only through delegates, so they can be passed to
    // `IkmalFisiOnayKapat` and `IkmalFisiGonderTikla`, which change them from outside this
    // function.
    val onayState = remember { mutableStateOf(false) }
    var onay by onayState
    val gonderiliyorState = remember { mutableStateOf(false) }
    val gonderiliyor by gonderiliyorState
    val sonucState = remember { mutableStateOf<TasimaYanit?>(null) }
    var sonuc by sonucState

    // Runs again each time `plaka` changes. On success it replaces the slip and clears the error.
    // On failure the message falls back from `h` to the server message to the fixed text, and any
    // slip already loaded is kept.
    LaunchedEffect(plaka) {
        val (x, h) = yIstek { RetrofitClient.instance.getIkmalFisi(token, plaka) }
        if (x?.success == true) {
            fis = x; hata = null
            // Cleared before seeding so quantities from a previous plate do not carry over. Only
            // `eksik` items with an id get an entry; `tam` items start unselected.
            adetler.clear()
            x.eksik.orEmpty().forEach { it.id?.let { id -> adetler[id] = it.onerilen } }
        } else hata = h ?: x?.message ?: "Veri alınamadı"
    }

    val yanit = fis

    // Fişteki kalemler: eksikler üstte, hedefte olanlar altta (isteğe açılır)
    val tumKalemler = remember(yanit) {
        // Every `eksik` item is kept, but a `tam` item is kept only when both its id and `raf` are
        // non-blank. For example, a `tam` item with a blank `raf` never shows up and cannot be
        // matched by a scan.
        yanit?.eksik.orEmpty() + yanit?.tam.orEmpty().filter { !it.id.isNullOrBlank() && !it.raf.isNullOrBlank() }
    }

    // Barkod → bulunan satırı artır. Yalnız fişteki kalemlerle geçerli: eşleşmeyen okutma
    // sessizce var sayılmaz, neden söylenir.
    LaunchedEffect(tarama) {
        // The effect restarts only when the pair changes, so the `Long` half is what lets the same
        // barcode count a second time.
        val b = tarama?.first ?: return@LaunchedEffect
        // A reload rebuilds this fiş with the last scan still passed in; it is not a new scan.
        if (fis == null) return@LaunchedEffect
        // The first item whose `barkodlar` contains the code wins, and a null barcode list counts
        // as empty.
        val kalem = tumKalemler.firstOrNull { b in (it.barkodlar ?: emptyList()) }
        val id = kalem?.id
        if (kalem == null || id == null) {
            Toast.makeText(ctx, "Bu barkod fişte yok: $b", Toast.LENGTH_LONG).show()
            return@LaunchedEffect
        }
        // Raf stoğu aşılmaz
        val yeni = minOf(kalem.raf_adet, (adetler[id] ?: 0) + 1)
        adetler[id] = yeni
        // Zaten tam olan satıra barkod okunduysa 'hedefte olanlar' açılsın ki görünsün
        if (yanit?.eksik.orEmpty().none { it.id == id }) tamAcik = true
        Toast.makeText(ctx, "✓ ${kalem.kisa ?: kalem.ad}: $yeni", Toast.LENGTH_SHORT).show()
    }

    // While no slip is loaded, only the error or the loading text is drawn, and the early return
    // keeps everything below from running.
    if (yanit == null) {
        Box(Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            val h = hata
            if (h != null) YHata(h) {} else YYukleniyor("İkmal fişi hazırlanıyor…")
        }
        return
    }

    // Adedi sıfırdan büyük olan kalemler
    val secimler = tumKalemler.mapNotNull { k ->
        k.id?.let { id -> adetler[id]?.takeIf { it > 0 }?.let { k to it } }
    }

    // Giving the list `weight(1f)` keeps the confirm bar fixed below the scrolling items.
    Column(Modifier.fillMaxSize()) {
    LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            // Used only as a header showing slip number, courier and missing count; the selected
            // index is fixed at 0 and the click handler is empty.
            Segmented(
                listOf("🧾 ${yanit.fis_no ?: ""}", "🛵 ${yanit.kurye ?: ""}", "🚚 ${yanit.toplam_eksik} ürün eksik"),
                0,
            ) {}
        }
        if (yanit.eksik.isNullOrEmpty()) item {
            YBosMesaj("Araç ihtiyaç kalemlerinde tam — ikmal yok.")
        }
        yanit.eksik.orEmpty().forEach { k ->
            item(key = "e_${k.id}_${k.ad}") {
                IkmalFisiIcerikItem(k, adetler)
            }
        }
        // This block only lists items the server reports as having no shelf stock. They get no
        // quantity entry and cannot be selected.
        if (!yanit.depoda_yok.isNullOrEmpty()) {
            item {
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(r.sari.copy(alpha = 0.18f)).padding(10.dp),
                ) {
                    Text("📭 Raflarda stoğu olmayan hedef kalemler", fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
                    yanit.depoda_yok.orEmpty().forEach {
                        Text("  • ${it.ad}", fontSize = 11.sp, color = r.metin2)
                    }
                    Text("Planlanan uyarı — ürün satın alının.", fontSize = 11.sp, color = r.metin2)
                }
            }
        }
        // Hedefte olanlar — açılıp kapanır (barkodla açılır; elle de)
        if (!yanit.tam.isNullOrEmpty()) item {
            Text(
                "${if (tamAcik) "▾" else "▸"} Hedefte olanlar (${yanit.tam.orEmpty().size}) — raf eldeyse ekle",
                fontSize = 12.sp,
                color = r.mor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { tamAcik = !tamAcik }.padding(vertical = 4.dp),
            )
        }
        // Uses the same filter as `tumKalemler`, so the visible `tam` rows are exactly the ones a
        // scan can match.
        if (tamAcik) yanit.tam.orEmpty().filter { !it.id.isNullOrBlank() && !it.raf.isNullOrBlank() }.forEach { k ->
            item(key = "t_${k.id}_${k.ad}") {
                IkmalFisiIcerikItem(k, adetler)
            }
        }
    }
    // Alt sabit bar: toplam + onay
    val toplam = secimler.sumOf { it.second }
    // The label checks sending first, then an empty selection. The bar is clickable only when
    // something is selected and nothing is being sent, and clicking it just opens the confirmation
    // dialog.
    YOnayCubugu(
        metin = when {
            gonderiliyor -> "⏳ Yükleniyor…"
            secimler.isEmpty() -> "Yüklenecek ürün seçin"
            else -> "Fişi onayla · $toplam ürün ›"
        },
        aktif = secimler.isNotEmpty() && !gonderiliyor,
        onClick = { onay = true },
    ) {
        // `IkmalFisiPaylas` is called during composition to build the click handler from the
        // current slip and selection.
        YYuvarlakDugme("📤", secimler.isNotEmpty(), IkmalFisiPaylas(yanit, secimler, ctx))
    }
    }

    // — Onay modalı —
    if (onay) {
        // Lists each selected item as quantity, name and source shelf to plate. Dismissing only
        // closes the dialog; loading happens through the confirm button's handler.
        AlertDialog(
            onDismissRequest = { onay = false },
            title = { Text("${yanit.plaka} aracına yüklenecek") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    secimler.forEach { (k, a) ->
                        Text("• $a × ${k.ad}", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        Text("   ${k.raf} → ${yanit.plaka}", fontSize = 12.sp, color = r.metin2)
                    }
                    Text(
                        "SKT'li üründe rafın en eski tarihli partisi önce yüklenir.",
                        fontSize = 12.sp,
                        color = r.metin2,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
            },
            confirmButton = {
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = r.yesil),
                    onClick = IkmalFisiGonderTikla(scope, onayState, gonderiliyorState, secimler, ctx, onYuklendi, token, yanit, sonucState),
                ) { Text("✓ Yükle", fontWeight = FontWeight.ExtraBold) }
            },
            dismissButton = { TextButton(onClick = IkmalFisiOnayKapat(onayState)) { Text("Vazgeç") } },
        )
    }

    // — Sonuç (hata/kısmi) —
    sonuc?.let { s ->
        if (!s.success) AlertDialog(
            onDismissRequest = { sonuc = null; if (s.kismi == true) onYuklendi() },
            title = { Text(if (s.kismi == true) "⚠️ Kısmen yüklendi" else "❌ Yüklenemedi") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // The result dialog appears only when `success` is false. Closing it by either
                    // path clears the result, and when `kismi` is true it also calls `onYuklendi`.
                    // The summary falls back from `ozet` to `message` to empty.
                    Text(s.ozet ?: s.message ?: "", fontWeight = FontWeight.SemiBold)
                    s.sonuclar.orEmpty().forEach {
                        // One line per item result, marked as done only when `ok` is exactly true.
                        val mark = if (it.ok == true) "✅" else "❌"
                        Text("$mark ${it.quantity} ${it.name}: ${it.mesaj}", fontSize = 13.sp)
                    }
                }
            },
            confirmButton = { TextButton(onClick = { sonuc = null; if (s.kismi == true) onYuklendi() }) { Text("Tamam") } },
        )
    }
}

/** İkmal fişindeki tek ürün satırı: resim + bilgi, +/− adetçi */
@Composable
internal fun IkmalSatiri(kalem: IkmalKalem, adet: Int, onAdet: (Int) -> Unit) {
    val r = Y.r
    // The green highlight appears only while the chosen quantity is above zero.
    YKart(Modifier.fillMaxWidth(), vurgu = if (adet > 0) r.yesil else null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            UrunResmi(kalem.ad.orEmpty(), kalem.id, boyut = 52.dp)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    kalem.ad ?: "",
                    color = r.metin,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The missing count is appended, and the line turns red, only when `eksik` is
                // positive; otherwise only current and target are shown.
                Text(
                    "Araçta ${kalem.mevcut} / hedef ${kalem.hedef}" +
                        if (kalem.eksik > 0) " · eksik ${kalem.eksik}" else "",
                    color = if (kalem.eksik > 0) r.kirmizi else r.metin2,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text("${kalem.raf} · rafta ${kalem.raf_adet}", color = r.metin2, fontSize = 11.5.sp)
            }
            // The stepper receives the shelf count next to the current quantity; the scan path
            // caps quantities at this same `raf_adet`.
            Adetci(adet, kalem.raf_adet, r.yesil, onAdet)
        }
        // The suggestion chip appears only for missing items whose quantity differs from
        // `onerilen`. Tapping it sets the quantity back to `onerilen`, which hides the chip again.
        if (kalem.eksik > 0 && adet != kalem.onerilen) {
            Text(
                "öneri: ${kalem.onerilen}",
                color = r.mor,
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(r.morYumusak)
                    .clickable { onAdet(kalem.onerilen) }
                    .padding(horizontal = 8.dp, vertical = 3.dp),
            )
        }
    }
}

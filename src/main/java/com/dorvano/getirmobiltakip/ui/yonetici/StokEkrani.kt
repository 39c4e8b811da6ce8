/*
 * Builds the manager's stock screen, where a two-tab header switches between a stock and expiry
 * list and a product movement list. Each list reads the session token once, fetches its data in a
 * LaunchedEffect keyed on a yenile counter, and shows a loading or error box until data arrives.
 * Incrementing yenile, from the error retry or after saving a threshold, re-runs the fetch. The
 * stock list filters and searches the loaded response locally, groups rows under category headers,
 * and opens a threshold dialog for one product at a time. saatCevir formats ISO timestamps for
 * display.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

/* Yönetici > Stok sekmesi: üstte iki iç sekme — Stok & SKT / Ürün hareketleri. */
@Composable
fun StokEkrani() {
    val r = Y.r
    // Tab index, where 0 shows StokListesi and any other value shows HareketListesi; each list
    // keeps its own remembered state only while its tab is shown.
    var secili by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier.fillMaxSize().background(r.zemin),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            KucukSekme("Stok & SKT", secili == 0) { secili = 0 }
            KucukSekme("Ürün hareketleri", secili == 1) { secili = 1 }
        }
        if (secili == 0) StokListesi() else HareketListesi()
    }
}

@Composable
private fun StokListesi() {
    val r = Y.r
    val context = LocalContext.current
    val token = remember { SessionManager.getToken(context).orEmpty() }

    var yanit by remember { mutableStateOf<StokYanit?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    val yenileState = remember { mutableStateOf(0) }
    var yenile by yenileState
    val filtreState = remember { mutableStateOf("tum") } // tum / skt / kritik
    val filtre by filtreState
    val aramaState = remember { mutableStateOf("") }
    val arama by aramaState
    val acikState = remember { mutableStateOf<String?>(null) }
    val esikUrunState = remember { mutableStateOf<StokUrun?>(null) } // eşik düzenleyen ürün
    val esikUrun by esikUrunState

    // Keyed on yenile, so each increment cancels any running request and fetches again. A
    // successful response replaces yanit and clears hata. On failure, the transport error is
    // preferred over the server's message, and a previously loaded yanit stays on screen.
    LaunchedEffect(yenile) {
        val (s, err) = yIstek { RetrofitClient.instance.getStok(token) }
        if (s != null && s.success) { yanit = s; hata = null } else hata = err ?: s?.message ?: "Veri alınamadı"
    }

    val s = yanit
    // Until a first successful response arrives, only the error box with retry or the loading
    // indicator is drawn, and the rest of the function is skipped.
    if (s == null) {
        Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            if (hata != null) YHata(hata!!) { yenile++ } else YYukleniyor()
        }
        return
    }

    val ozet = s.ozet ?: StokOzet()
    val katAd = (s.kategoriler ?: emptyList()).associateBy { k -> k.anahtar }
    // Both the query and product names are lowercased with the Turkish locale, so dotted and
    // dotless i letters fold the same way on both sides; a blank query keeps every row.
    val kucuk = arama.trim().lowercase(Locale.forLanguageTag("tr"))
    // The status filter runs first: "skt" keeps products whose skt_durum is "gecti" or "yakin",
    // "kritik" keeps those flagged kritik, and "tum" keeps all. The name search then narrows the
    // result.
    val list = (s.urunler ?: emptyList())
        .filter { u ->
            when (filtre) {
                "skt" -> u.skt_durum == "gecti" || u.skt_durum == "yakin"
                "kritik" -> u.kritik
                else -> true
            }
        }
        .filter { u -> kucuk.isEmpty() || (u.ad.orEmpty().lowercase(Locale.forLanguageTag("tr")).contains(kucuk)) }

    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { StokListesiSatir(s, ozet, filtreState, aramaState, r) }
        if (list.isEmpty()) {
            item { StokListesiEslesmeYok(r) }
        }
        // Tracks the previous row's category, so a header is emitted only when the category
        // changes. For rows in categories A, A, B, this gives header A, two rows, header B, one
        // row.
        var sonKat: String? = null
        list.forEachIndexed { idx, u ->
            if (u.kategori != sonKat) {
                sonKat = u.kategori
                item(key = "k_${u.kategori}") { StokKategoriEtiketi(katAd[u.kategori], u, r) }
            }
            // The index is part of the key so that two products with the same name still get
            // distinct keys.
            item(key = "u_${idx}_${u.ad}") {
                StokListeSatiri(u, r, acikState, esikUrunState)
            }
        }
        item { StokGuncellemeEtiketi(s, r) }
    }

    // Eşik ayarlama diyaloğu
    esikUrun?.let { urun ->
        val deger = remember(urun.ad) { mutableStateOf(urun.esik?.toString().orEmpty()) }
        AlertDialog(
            onDismissRequest = StokEsikKapat(esikUrunState),
            confirmButton = {
                Button(onClick = StokEsikKaydet(token, urun, deger, context, yenileState, esikUrunState),
                    colors = ButtonDefaults.buttonColors(containerColor = r.mor)) {
                    Text("Kaydet")
                }
            },
            dismissButton = { TextButton(onClick = StokEsikKapat(esikUrunState)) { Text("Vazgeç") } },
            title = { Text(urun.kisa ?: urun.ad.orEmpty()) },
            text = {
                Column {
                    Text(
                        "Rafta bu adetin altına düşünce yöneticilere bildirim gider. Boş bırakırsan eşik kalkar.",
                        fontSize = 13.sp
                    )
                    OutlinedTextField(
                        value = deger.value, onValueChange = StokDegerFiltre(deger),
                        modifier = Modifier.padding(top = 8.dp),
                        label = { Text("Minimum adet (boş = kapalı)") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                }
            }
        )
    }
}

/* Ürün hareketleri — seçilen döneme göre (bugün / dün / 7 gün). */
@Composable
private fun HareketListesi() {
    val r = Y.r
    val context = LocalContext.current
    val token = remember { SessionManager.getToken(context).orEmpty() }

    val gunState = remember { mutableStateOf("bugun") }
    var gun by gunState
    var liste by remember { mutableStateOf<List<Hareket>?>(null) }
    var hata by remember { mutableStateOf<String?>(null) }
    var yenile by remember { mutableStateOf(0) }

    // Keyed on both the period and yenile. Clearing liste first makes the loading indicator
    // replace the previous period's rows while the new ones load.
    LaunchedEffect(gun, yenile) {
        liste = null
        hata = null
        val (s, err) = yIstek { hareketIstegi(token, gunState) }
        if (s != null && s.success) { liste = s.hareketler ?: emptyList(); hata = null }
        else hata = err ?: s?.message ?: "Veri alınamadı"
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The first value of each pair is sent to hareketYanitAl, and the second is the tab
            // label.
            listOf("bugun" to "Bugün", "dun" to "Dün", "7gun" to "7 gün").forEach { pair ->
                KucukSekme(pair.second, gun == pair.first) { gun = pair.first }
            }
        }
        val l = liste
        // The period tabs are drawn before this early return, so they stay usable while loading or
        // after an error.
        if (l == null) {
            Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
                if (hata != null) YHata(hata!!) { yenile++ } else YYukleniyor("Getir'den okunuyor…")
            }
            return
        }
        LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (l.isEmpty()) item { HareketYokMetni(r) }
            items(l.size) { i -> HareketOgesi(l, r, i) }
        }
    }
}

/** ISO zamanı İstanbul saatine göre "gg.aa ss:dd" yapar; çözülemezse ilk 16 karakteri döner. */
fun saatCevir(iso: String): String = try {
    // A parsed offset timestamp is converted to the same instant in Istanbul time and shown as
    // day.month hour:minute with two-digit fields, without the year.
    val t = OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.of("Europe/Istanbul"))
    "%02d.%02d %02d:%02d".format(t.dayOfMonth, t.monthValue, t.hour, t.minute)
} catch (_: Exception) {
    // Used when parsing fails. It keeps the first 16 characters, which for an ISO string are date,
    // T and hours:minutes, and replaces T with a space.
    iso.take(16).replace("T", " ")
}

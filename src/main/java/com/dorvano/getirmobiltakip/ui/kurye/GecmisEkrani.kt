/*
 * Shows the courier's past orders for a chosen date and period as one scrolling list: a filter
 * row, an optional stats summary, then a spinner, an empty message or a card of order rows. A
 * keyed effect starts a network request whenever the date or period changes, and its callback
 * fills the loading, orders and stats state. The search text in KuryeDurum.gecmisAra filters the
 * loaded orders locally. Tapping a row stores the order in KuryeDurum.gecmisDetay, and while that
 * is set the detail screen is drawn instead of the list.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvano.getirmobiltakip.model.HistoryStats
import com.dorvano.getirmobiltakip.model.OrderSummary
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YBosMesaj
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YRozet
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.awaitCancellation

/* ─────────────────────────────────────────────────────────────────────────────
 *  TAB: GEÇMİŞ SİPARİŞLER
 * ────────────────────────────────────────────────────────────────────────────*/

@Composable internal fun Ok() {
    // Draws a "›" glyph at 22sp as the trailing arrow after each row's status badge.
    Text(text = "›", color = Y.r.metin2, fontSize = 22.sp)
}

@Composable
fun GecmisEkrani() {
    val r = Y.r
    val context = LocalContext.current
    // Read once per composition. When it is null the effect below never fetches, so loading stays
    // false and the empty-period message shows.
    val token = remember { SessionManager.getToken(context) }
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    // --- State ---
    val selectedDate = rememberSaveable { mutableStateOf(dateFormat.format(Date())) }
    // The date and period survive configuration changes through rememberSaveable. Orders, stats
    // and loading use plain remember, so they are rebuilt by the restarted effect.
    val donem = rememberSaveable { mutableStateOf("daily") }
    val orders = remember { mutableStateOf<List<OrderSummary>>(emptyList()) }
    val stats = remember { mutableStateOf<HistoryStats?>(null) }
    val loading = remember { mutableStateOf(false) }
    // Read on every recomposition, trimmed and lowercased with TR so matching ignores case; "  Ali
    // " becomes "ali".
    val search = KuryeDurum.gecmisAra.value.trim().lowercase(TR)

    // --- Data Fetching ---
    LaunchedEffect(selectedDate.value, donem.value) {
        val t = token ?: return@LaunchedEffect
        // Set before the request is queued so the spinner shows until the callback runs.
        loading.value = true
        // A new request starts whenever the date or period changes and the previous one is
        // cancelled. The callback clears loading and fills orders and stats.
        val call = RetrofitClient.instance.getHistory(t, selectedDate.value, donem.value)
        call.enqueue(GecmisEkraniCallback(loading, orders, stats))
        // Suspending here keeps the effect alive for the call's whole lifetime; the finally also
        // cancels it when the screen leaves composition.
        try { awaitCancellation() } finally { call.cancel() }
    }

    // Detail Screen Logic
    KuryeDurum.gecmisDetay.value?.let {
        // The fetch effect is declared above this early return, so it stays in composition while
        // the detail screen shows and the loaded list is kept for coming back.
        GecmisDetayEkrani(it)
        return
    }

    // A blank search keeps every order. Otherwise null fields are dropped and an order stays if
    // any remaining field contains the search text as a substring.
    val filtered = if (search.isBlank()) orders.value else orders.value.filter {
        listOfNotNull(it.order_id, it.customerName, it.full_address, it.status)
            .any { v -> v.lowercase(TR).contains(search) }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // --- Filter Row ---
        item { GecmisEkraniFiltre(dateFormat, selectedDate, context, donem)(this) }

        // --- Stats Section ---
        stats.value?.let { s -> item { GecmisEkraniOzet(s, r)(this) } }

        // --- Content Section ---
        when {
            // Loading wins over the empty and list cases, while the stats item above still shows.
            loading.value -> item {
                Box(Modifier.fillMaxWidth().padding(28.dp), contentAlignment = Alignment.Center) { YYukleniyor() }
            }
            filtered.isEmpty() -> item {
                // The message depends on whether a search is active, so an empty result after
                // filtering reads differently from an empty period.
                YKart(Modifier.fillMaxWidth()) { YBosMesaj(if (search.isNotBlank()) "Aramaya uyan sipariş yok" else "Bu dönemde sipariş yok") }
            }
            else -> item {
                // All rows sit in one card inside a single lazy item, so they are composed
                // together rather than one by one.
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(r.yuzey).border(1.dp, r.cizgi, RoundedCornerShape(14.dp)).padding(horizontal = 14.dp)) {
                    // Titles fall back to "Sipariş #" plus the order id, or "—" when the name is
                    // blank and the id is null.
                    filtered.forEachIndexed { i, o ->
                        val ad = o.customerName?.takeIf { it.isNotBlank() } ?: "Sipariş #${o.order_id ?: "—"}"
                        // Adetler products JSON'undan (ad → adet): okunamayan adet 1, ürünü olmayan
                        // ya da bozuk JSON 0 sayılır; 2, "x" ve 3 → "6 ürün".
                        val adet = try {
                            org.json.JSONObject(o.products ?: "{}").let { j -> j.keys().asSequence().sumOf { j.optInt(it, 1) } }
                        } catch (_: Exception) { 0 }
                        // Ayraç ilk satır dışında her satırın üstünde; alt satır teslim saati, yoksa durum.
                        KSatir(
                            baslik = "$ad · $adet ürün",
                            alt = o.delivery_time?.let { "Teslim: $it" } ?: o.status,
                            ayrac = i > 0,
                            onClick = { KuryeDurum.gecmisDetay.value = o },
                        ) { YRozet(o.status ?: "—", r.mor); Ok() }
                    }
                }
            }
        }
    }
}

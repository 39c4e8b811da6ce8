package com.dorvano.getirmobiltakip.ui.kurye

import android.app.DatePickerDialog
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/* ─────────────────────────────────────────────────────────────────────────────
 *  TAB: GEÇMİŞ SİPARİŞLER
 * ────────────────────────────────────────────────────────────────────────────*/

@Composable private fun Ok() {
    Text(text = "›", color = Y.r.metin2, fontSize = 22.sp)
}

@Composable
fun GecmisEkrani() {
    val r = Y.r
    val context = LocalContext.current
    val token = remember { SessionManager.getToken(context) }
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    // --- State ---
    var selectedDate by rememberSaveable { mutableStateOf(dateFormat.format(Date())) }
    var donem by rememberSaveable { mutableStateOf(gecmisDonem()) }
    var orders by remember { mutableStateOf<List<OrderSummary>>(emptyList()) }
    var stats by remember { mutableStateOf<HistoryStats?>(null) }
    var loading by remember { mutableStateOf(false) }
    // The search text and each field are lowercased with the same TR locale, so Turkish letters
    // match consistently.
    val search = KuryeDurum.gecmisAra.value.trim().lowercase(TR)

    // --- Data Fetching ---
    LaunchedEffect(selectedDate, donem) {
        // Without a token nothing is requested and loading stays false.
        val t = token ?: return@LaunchedEffect
        loading = true
        // A new request starts whenever the date or period changes. The callback clears loading
        // and fills orders and stats.
        RetrofitClient.instance.getHistory(t, selectedDate, donem)
            .enqueue(gecmisCallback(loading = {loading = it}, setOrders = {orders = it}, setStats = {stats = it}))
    }

    // Detail Screen Logic
    KuryeDurum.gecmisDetay.value?.let {
        GecmisDetayEkrani(it)
        // Returning here swaps the list for the detail screen. The state and the fetch effect
        // above stay in composition, so going back shows the loaded orders without a new request.
        return
    }

    // A blank search shows every order. Null fields are dropped before matching.
    val filtered = if (search.isBlank()) orders else orders.filter {
        listOfNotNull(it.order_id, it.customerName, it.full_address, it.status)
            .any { v -> v.lowercase(TR).contains(search) }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // --- Filter Row ---
        item {
            GecmisFiltreSatiri(
                tarih = selectedDate,
                onPickDate = {
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(context, { _, y, m, d ->
                        calendar.set(y, m, d); selectedDate = dateFormat.format(calendar.time)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                },
                donem = donem,
                onDonemChange = { donem = it }
            )
        }

        // --- Stats Section ---
        stats?.let { s -> item { GecmisOzetKutulari(s, r) } }

        // --- Content Section ---
        when {
            // Loading is checked first, so the empty card never flashes while a request is
            // pending. Stats from the previous response stay visible.
            loading -> item {
                Box(Modifier.fillMaxWidth().padding(28.dp), contentAlignment = Alignment.Center) { YukleniyorGostergesi() }
            }
            filtered.isEmpty() -> item { GecmisBosKart(aramaVar = search.isNotBlank(), r = r) }
            else -> item {
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(r.yuzey).border(1.dp, r.cizgi, RoundedCornerShape(14.dp))) {
                    filtered.forEachIndexed { i, o ->
                        val ad = o.customerName?.takeIf { it.isNotBlank() } ?: "Sipariş #${o.order_id ?: "—"}"
                        // Missing qty counts as one item and a null list as zero; qty 2, null and
                        // 3 give "6 ürün".
                        val adet = o.packageList?.sumOf { it.qty ?: 1 } ?: 0
                        SatirVeAyrac(i, filtered.size, r) {
                            KuryeSiparisSatiri(
                                baslik = "$ad · $adet ürün",
                                altBaslik = gecmisEtiket(o.delivered_at, o.status),
                                durum = o.status ?: "—",
                                r = r,
                                onClick = { KuryeDurum.gecmisDetay.value = o }
                            )
                        }
                    }
                }
            }
        }
    }
}

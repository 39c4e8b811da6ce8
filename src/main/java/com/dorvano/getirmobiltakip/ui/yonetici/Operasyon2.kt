/*
 * Two manager screens follow the same pattern, one for appointment stock and one for courier
 * breaks. Each reads the session token once and keeps the response and the error in remembered
 * state. It hands those state holders to a loader that runs inside repeatOnLifecycle(RESUMED).
 * Until a response arrives, it shows an error or a loading box. After that, it draws a LazyColumn
 * with a summary header above the rows and passes row actions to the caller's callbacks.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorvano.getirmobiltakip.model.DepoStokResponse
import com.dorvano.getirmobiltakip.model.SessionManager

// ════════════════════════════════════════════════════════════════
// 1) GEREKEN STOK (randevular)
// ════════════════════════════════════════════════════════════════

/**
 * Randevulardaki stok durumunu listeler; üstte eksik sayısını içeren özet,
 * altta randevu satırları. "Araca Yükle" ve "Sipariş Ver" [onAracaYukle] ve
 * [onSiparis]'e gider. Veri ekran RESUMED iken tazelenir.
 */
@Composable
fun RandevuluEkrani(
    onAracaYukle: (stokId: String) -> Unit,
    onSiparis: (stokId: String) -> Unit,
) {
    val r = Y.r
    val ctx = LocalContext.current
    // The token is read once per composition entry and kept by remember, so a later session change
    // is not picked up until this composable leaves and re-enters composition.
    val token = remember { SessionManager.getToken(ctx) ?: "" }
    // The MutableState itself, not only its value, goes to the loader, so the loader's writes
    // trigger recomposition here.
    val yState = remember { mutableStateOf<DepoStokResponse?>(null) }
    val y by yState
    val hataState = remember { mutableStateOf<String?>(null) }
    val hata by hataState

    val yasam = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. The block restarts each time the screen reaches RESUMED and is
    // cancelled when it drops below, so data is refreshed on every return to the screen.
    LaunchedEffect(yasam) {
        yasam.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            randevuluDepoStokDongusu(token, yState, hataState)
        }
    }

    // A local copy is needed because a delegated property cannot be smart-cast after the null
    // check.
    val yanit = y
    if (yanit == null) {
        Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            // Any stored error takes precedence over the loading indicator, but only while no
            // response has ever arrived. Once a response exists, the list is shown even if an
            // error is set later.
            if (hata != null) YHata(hata!!) {} else YYukleniyor()
        }
        return
    }

    val randevular = yanit.randevular ?: emptyList()
    // Only the exact lowercase status "eksik" is counted. For example, statuses eksik, tamam and
    // eksik give "3 randevu · 2 eksik".
    val eksikSayi = randevular.count { it.durum == "eksik" }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(r.zemin),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { YBolum("Randevulu siparişler", "${randevular.size} randevu · $eksikSayi eksik") }
        if (randevular.isEmpty()) {
            item { RandevuluMetinIcerik(r) }
        }
        // Keys from RandevuAnahtar must be unique across the list, or LazyColumn throws.
        items(randevular.size, key = { RandevuAnahtar(randevular[it]) },
            itemContent = randevuluEkraniItems(randevular, r, onSiparis, onAracaYukle))
    }
}

// ════════════════════════════════════════════════════════════════
// 2) KURYE MOLA TAKİBİ
// ════════════════════════════════════════════════════════════════

/**
 * Kurye mola takibi. Üstte özet, altta kurye satırları. Veri ekran RESUMED
 * iken tazelenir.
 */
@Composable
fun MolaEkrani(onKurye: (kuryeId: String) -> Unit) {
    val r = Y.r
    val ctx = LocalContext.current
    val token = remember { SessionManager.getToken(ctx) ?: "" }

    val y = remember { mutableStateOf<MolaYanit?>(null) }
    val hata = remember { mutableStateOf<String?>(null) }
    // A single expanded-row id is shared by every row, so at most one courier row can be open at a
    // time.
    val acik = remember { mutableStateOf<String?>(null) }

    val yasam = LocalLifecycleOwner.current
    LaunchedEffect(yasam) {
        yasam.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            molaDongusu(token, y, hata)
        }
    }

    // Reading y.value here subscribes this composable to loader updates.
    val yanit = y.value
    if (yanit == null) {
        Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.TopStart) {
            if (hata.value != null) YHata(hata.value!!) {} else YYukleniyor()
        }
        return
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(r.zemin),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { MolaEkraniSatir(r, yanit) }
        val kuryeler = yanit.kuryeler ?: emptyList()
        // Yalnız molası, aktif işi ya da çalışma süresi olan kuryeler gösterilir.
        val gorunur = kuryeler.filter { (it.mola_dk ?: 0.0) > 0.0 || it.simdi_mesgul || (it.calisma_saat ?: 0.0) > 0.0 }
        // This placeholder is shown when couriers exist but none passes the filter, as well as
        // when the list is empty.
        if (gorunur.isEmpty()) item { MolaKayitYok(r) }
        // The key must be unique among visible couriers, or LazyColumn throws.
        items(gorunur, key = { "m_" + it.kurye }) { k ->
            MolaEkraniItemContent(k, r, acik, onKurye)
        }
    }
}

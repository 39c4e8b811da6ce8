/*
 * Shows a courier fuel screen built from a cached fuel summary held in KuryeDurum, with a loading
 * placeholder while no summary exists yet. Otherwise it lays out a lazy list of period chips, the
 * summary, a profile form, a note form and, when present, past logs. The chips write
 * KuryeDurum.yakitDonem, and that value picks which summary (today, week or month) the list shows.
 * Form state lives in remembered state holders that are handed to the child composables and to
 * yakitEkraniYukle.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YHap
import com.dorvano.getirmobiltakip.ui.yonetici.YKart
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

@Composable
fun YakitEkrani() {
    val r = Y.r
    val context = LocalContext.current
    // The token is read once and kept for as long as this composable stays in the composition, not
    // on every recomposition.
    val token = remember { SessionManager.getToken(context) }
    val yHazir = KuryeDurum.yakit.value
    // Loading starts true only when nothing is cached, so a cached summary can be shown at once
    // while the reload runs.
    val yukleniyor = remember { mutableStateOf(yHazir == null) }
    val profilAc = remember { mutableStateOf(false) }
    val litre = remember { mutableStateOf("") }
    val tur = remember { mutableStateOf("Motorin") }
    val profilKaydediliyor = remember { mutableStateOf(false) }
    val notAc = remember { mutableStateOf(false) }
    val tutar = remember { mutableStateOf("") }
    val not = remember { mutableStateOf("") }
    val notKaydediliyor = remember { mutableStateOf(false) }

    // Loads the fuel summary once when the screen is first shown.
    LaunchedEffect(Unit) {
        yakitEkraniYukle(context, yukleniyor, tur, litre, profilAc)
    }

    // The placeholder needs both conditions, so cached data is still shown while a reload is in
    // progress.
    if (yukleniyor.value && yHazir == null) {
        YYukleniyor()
        return
    }

    val y = yHazir
    val profil = y?.profile
    // A null consumption counts as 0.0, so a configured profile without a positive value is
    // treated as not ready.
    val profilHazir = profil?.is_configured == true && (profil.liters_per_100km ?: 0.0) > 0.0
    // Any value other than "week" or "month" falls back to today's summary.
    val ozet = when (KuryeDurum.yakitDonem.value) {
        "week" -> y?.week
        "month" -> y?.month
        else -> y?.today
    }

    // The state holders passed into this builder keep the same objects across recompositions, so
    // the children always read current values without the builder being rebuilt.
    val kurye_yakitContent: LazyListScope.() -> Unit = remember(ozet, r, profil, profilHazir, context, yHazir) {
        {
            item { yakitEkraniUst() }
            item { with(YakitOzetIcerik(ozet, r, profil)) { Content() } }
            item { YakitOzetItem(ozet, r) }
            item { YKart(Modifier.fillMaxWidth()) { YakitFormKolonu(profilHazir, context, r, profil, profilAc, tur, litre, profilKaydediliyor, token, yukleniyor)() } }
            item { yakitNotFormu(context, r, notAc, tutar, not, notKaydediliyor, token, yukleniyor, tur, litre, profilAc) }
            val kayitlar = y?.logs ?: emptyList()
            // Null logs count as empty, and then neither the header nor the log list is added.
            if (kayitlar.isNotEmpty()) {
                item { YakitEkraniNotlarItem(kayitlar) }
                item { with(YakitKayitIcerigi(kayitlar, context, token, yukleniyor, tur, litre, profilAc, r)) { Icerik() } }
            }
        }
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = kurye_yakitContent,
    )
}

/** Yakıt özeti dönem çipleri; seçilen dönem üst şeritte ve sayfadaki özette gösterilir. */
@Composable
private fun yakitEkraniUst() {
    Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
        // Each pair maps a stored period code to its chip label.
        listOf("today" to "Bugün", "week" to "Bu hafta", "month" to "Bu ay").forEach { (kod, ad) ->
            YHap(ad, secili = KuryeDurum.yakitDonem.value == kod, tikla = { KuryeDurum.yakitDonem.value = kod })
        }
    }
}

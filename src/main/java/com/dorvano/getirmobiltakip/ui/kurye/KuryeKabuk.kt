/*
 * Builds the courier screen: one Scaffold whose top bar, content and bottom navigation are all
 * driven by a few saved state values (tab, menu sub-page, earnings and scorecard sub-views) plus
 * shared KuryeDurum state. Requests from outside arrive through MainActivity.pendingOpenTab; they
 * are turned into those values and then cleared. A long-running effect loads panel, earnings and
 * shift data once and then polls live status. Back presses and on-screen back buttons both call
 * the local geri function, which unwinds one level per call. yenile reloads data for the visible
 * tab, and cikis ends the session and returns to login.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.Y
import com.dorvano.getirmobiltakip.ui.yonetici.YUstSerit
import kotlinx.coroutines.delay

/**
 * Kurye kabuğu: üst şerit + içerik + alt menü.
 *
 * Sekmeler: 0 ANA SAYFA, 1 ARACIM, 2 KAZANÇ, 3 KARNE, 4 MENÜ.
 *
 * Geri zinciri: sipariş detayı → menü alt sayfası → kazanç dökümü → ana sayfa.
 */
@Composable
fun KuryeKabuk(navController: NavController) {
    val r = Y.r
    val ctx = LocalContext.current
    // Survives configuration changes; values 0 to 3 pick a tab screen, and any other value (the
    // menu tab uses 4) shows the menu branch.
    var sekme by rememberSaveable { mutableIntStateOf(0) }
    // Null shows the menu list; "gecmis", "yakit", "vardiya" and "sifre" get their own content,
    // while any other key keeps the menu list and takes its title from MENU_SAYFA_ADI.
    var menu by rememberSaveable { mutableStateOf<String?>(null) }
    // 1 means the daily breakdown and 0 the period view; geri and every tab tap reset it to 0.
    var kazancAlt by rememberSaveable { mutableIntStateOf(0) }
    // 0 is the summary, 1 the daily ranking and anything else the period ranking, judging by the
    // subtitles chosen below; neither geri nor a tab tap resets it.
    var karneAlt by rememberSaveable { mutableIntStateOf(0) }
    // Only the first element of the version pair is kept, and it is computed once for this
    // composition.
    val surum = remember { surumBilgisi(ctx).first }

    // Dışarıdan (bildirim / deep link) istenen sekme; "hedef|ek" biçiminde gelebilir.
    val pendingTab = MainActivity.pendingOpenTab.value

    // Keyed on the request, so each new value runs this again; only the text before '|' is
    // matched, e.g. "yakit|42" gives tab 4 with the fuel page, and unknown values fall back to tab
    // 0.
    LaunchedEffect(pendingTab) {
        pendingTab?.let { hedef ->
            when (hedef.substringBefore('|')) {
                "vardiyam", "vardiya" -> { sekme = 4; menu = "vardiya" }
                "gecmis", "history" -> { sekme = 4; menu = "gecmis" }
                "kazanc", "earnings" -> {
                    // Only the tab changes here; menu and kazancAlt keep whatever they held.
                    sekme = 2
                }
                "arac", "stock" -> {
                    sekme = 1
                    menu = null
                }
                "fuel", "yakit" -> {
                    sekme = 4
                    menu = "yakit"
                }
                "karne", "scorecard" -> {
                    sekme = 3
                }
                else -> sekme = 0
            }
            // Clearing the shared request stops it being applied twice; the resulting null key
            // reruns the effect, but the let skips it.
            MainActivity.pendingOpenTab.value = null
        }
    }

    // Açılış yüklemesi, ardından 20 sn'de bir canlı durum; panel her 3 turda bir yenilenir.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition and is cancelled when the
        // shell leaves it.
        KuryeDurum.panelYukle(ctx)
        KuryeDurum.kazancYukle(ctx, null)
        KuryeDurum.vardiyaYukle(ctx)
        var tur = 0
        // The loop has no exit of its own; it stops only through cancellation at delay.
        while (true) {
            KuryeDurum.canliYukle(ctx)
            // tur starts at 0, so the panel reloads on rounds 3, 6, 9…, i.e. every 60 s, and round
            // 0 skips it because the panel was just loaded; live status loads every round, the
            // first one immediately.
            if (tur > 0 && tur % 3 == 0) KuryeDurum.panelYukle(ctx)
            tur++
            delay(20_000)
        }
    }

    val gecmisDetay = KuryeDurum.gecmisDetay.value
    // Back is intercepted only when there is something to unwind; on the home tab with nothing
    // open, the system handles it.
    val geriMenuAcik = gecmisDetay != null || menu != null || sekme != 0

    // Priority is order detail, then menu sub-page, then earnings breakdown, then home tab; e.g.
    // on tab 2 with kazancAlt 1, the first back gives kazancAlt 0 and the second gives tab 0.
    fun geri() {
        when {
            gecmisDetay != null -> { KuryeDurum.gecmisDetay.value = null }
            menu != null -> {
                menu = null
                // The shared search text is emptied together with leaving the sub-page.
                KuryeDurum.gecmisAra.value = ""
            }
            sekme == 2 && kazancAlt == 1 -> {
                // Kazanç dökümünden dönem görünümüne dön.
                kazancAlt = 0
            }
            else -> {
                // Also reached on tab 4 with no sub-page open, so back from the menu list goes
                // home.
                sekme = 0
            }
        }
    }

    BackHandler(enabled = geriMenuAcik) {
        geri()
    }

    val p = KuryeDurum.panel.value
    // Blank panel names are skipped, then the session username is used, then "Kurye".
    val ad = p?.courier_name?.takeIf { it.isNotBlank() }
        ?: SessionManager.getUsername(ctx)
        ?: "Kurye"
    val canli = KuryeDurum.canli.value

    Scaffold(
        topBar = {
            val geriDugme: @Composable () -> Unit = {
                IconButton(onClick = { geri() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri")
                }
            }
            val karneAltIcerik: (@Composable ColumnScope.() -> Unit)? =
                if (karneAlt == 0 && KuryeDurum.karne.value?.scorecard != null) {
                    // Scorecard header content is passed only on the summary view and once a
                    // scorecard is loaded.
                    KuryeKabukComposables.karneBaslik
                } else {
                    null
                }
            val yakitAltIcerik: (@Composable ColumnScope.() -> Unit)? =
                if (KuryeDurum.yakit.value != null) {
                    // Fuel header content appears only after fuel data has loaded.
                    KuryeKabukComposables.yakitBaslik
                } else {
                    null
                }
            when {
                // Branches are tried in order, so tabs 0 to 3 always win; order detail and menu
                // titles show only on tab 4.
                sekme == 0 -> YUstSerit(
                    ad,
                    sag = {
                        IconButton(onClick = { yenile(ctx, sekme) }) {
                            Icon(Icons.Filled.Refresh, contentDescription = "Yenile")
                        }
                    },
                    altIcerik = KuryeKabukComposables.anaBaslik,
                    sol = { Text(text = ad.take(1).uppercase(TR)) },
                    ustMetin = "Hoş geldin,",
                )
                // "N/A" and blank plates count as missing in both sources.
                sekme == 1 -> {
                    val durumBilgisi = canli?.courier_status
                    // Önce araç envanterindeki plaka, yoksa kurye durumundaki plaka.
                    val plaka = canli?.vehicle_inventory?.plate?.takeIf { it.isNotBlank() && it != "N/A" }
                        ?: durumBilgisi?.plate?.takeIf { it.isNotBlank() && it != "N/A" }
                        ?: "Plaka yok"
                    val durum = durumBilgisi?.status ?: "—"
                    // "-" counts as no duration; e.g. "12 dk" becomes " (12 dk)" after the status.
                    val sure = durumBilgisi?.status_duration_formatted
                        ?.takeIf { it != "-" }
                        ?.let { " ($it)" }
                        ?: ""
                    YUstSerit(
                        "Aracım",
                        "$plaka · $durum$sure",
                        sag = {
                            IconButton(onClick = { yenile(ctx, sekme) }) {
                                Icon(Icons.Filled.Refresh, contentDescription = "Yenile")
                            }
                        },
                        altIcerik = KuryeKabukComposables.aracBaslik,
                    )
                }
                sekme == 2 -> {
                    val kazanc = KuryeDurum.kazanc.value
                    // The subtitle is null until earnings load; e.g. period "haftalik" with 7 days
                    // gives "HAFTALIK DÖNEMİ · 7 GÜN", with a missing period leaving just "
                    // DÖNEMİ". The back button appears only in the breakdown.
                    YUstSerit(
                        if (kazancAlt == 1) "Günlük kazanç dökümü" else "Kazanç",
                        kazanc?.let {
                            "${(it.period ?: "").uppercase(TR)} DÖNEMİ · ${it.daily_breakdown.size} GÜN"
                        },
                        altIcerik = KuryeKabukComposables.kazancBaslik,
                        sol = if (kazancAlt == 1) geriDugme else null,
                    )
                }
                sekme == 3 -> {
                    // The subtitle follows karneAlt; the summary uses the loaded range label when
                    // it is not blank.
                    val altSatir = when (karneAlt) {
                        0 -> KuryeDurum.karne.value?.range_label
                            ?.takeIf { it.isNotBlank() }
                            ?.uppercase(TR)
                            ?: "PERFORMANS KARNESİ"
                        1 -> "GÜNLÜK SIRALAMA"
                        else -> "DÖNEM SIRALAMASI"
                    }
                    YUstSerit("Karnem", altSatir, altIcerik = karneAltIcerik)
                }
                // takeLast(6) gives the last six characters, or the whole id if it is shorter.
                gecmisDetay != null -> YUstSerit(
                    "Sipariş #" + gecmisDetay.order_id.takeLast(6).uppercase(TR),
                    "SİPARİŞ DETAYI",
                    sol = geriDugme,
                )
                menu == "gecmis" -> YUstSerit(
                    "Geçmiş siparişler",
                    "MENÜ",
                    altIcerik = KuryeKabukComposables.gecmisArama,
                    sol = geriDugme,
                )
                menu == "yakit" -> {
                    // Shows the live pump price to two decimals via tl once the fuel profile has
                    // one, otherwise "MENÜ".
                    val altSatir = KuryeDurum.yakit.value?.profile?.effective_liter_price
                        ?.let { "📡 CANLI POMPA: ${tl(it, 2)} / L" }
                        ?: "MENÜ"
                    YUstSerit("Yakıt & gerçek km", altSatir, altIcerik = yakitAltIcerik, sol = geriDugme)
                }
                menu == "vardiya" -> {
                    // Uses the first week's total hours; a fractional value is cut by toInt, e.g.
                    // 37.8 shows as 37.
                    val altSatir = KuryeDurum.vardiya.value?.haftalar?.firstOrNull()?.toplam_saat
                        ?.let { "BU HAFTA · ${it.toInt()} SAAT" }
                        ?: "MENÜ"
                    YUstSerit("Vardiyam", altSatir, sol = geriDugme)
                }
                // Keys missing from MENU_SAYFA_ADI get an empty title.
                menu != null -> YUstSerit(
                    MENU_SAYFA_ADI[menu] ?: "",
                    "MENÜ",
                    sol = geriDugme,
                )
                else -> YUstSerit(
                    ad,
                    "KURYE · v$surum",
                    sol = { Text(text = ad.take(1).uppercase(TR)) },
                )
            }
        },
        bottomBar = {
            NavigationBar(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                containerColor = r.yuzey,
                tonalElevation = 0.dp,
            ) {
                // List positions are the sekme values used everywhere else, so reordering changes
                // which screen each index opens.
                val sekmeler = listOf(
                    "ANA SAYFA" to Icons.Outlined.Home,
                    "ARACIM" to Icons.Outlined.AutoAwesome,
                    "KAZANÇ" to Icons.Outlined.Payments,
                    "KARNE" to Icons.Outlined.EmojiEvents,
                    "MENÜ" to Icons.Outlined.Menu,
                )
                // A tab tap clears the order detail, the menu sub-page and the earnings breakdown,
                // but karneAlt keeps its value across tab switches.
                sekmeler.forEachIndexed { i, (etiket, ikon) ->
                    NavigationBarItem(
                        selected = sekme == i,
                        onClick = {
                            KuryeDurum.gecmisDetay.value = null
                            menu = null
                            kazancAlt = 0
                            sekme = i
                        },
                        icon = { Icon(imageVector = ikon, contentDescription = etiket) },
                        label = { Text(text = etiket) },
                        colors = NavigationBarItemDefaults.colors(indicatorColor = r.zemin),
                    )
                }
            }
        },
        containerColor = r.zemin,
    ) { ic ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(ic)
                .background(r.zemin),
            contentAlignment = Alignment.TopStart,
        ) {
            // The content when only looks at sekme; the order detail has no branch here, so it is
            // left to the tab 4 screens.
            when (sekme) {
                // Home shortcuts only switch tabs, leaving other state as it is.
                0 -> AnaSayfaEkrani(onArac = { sekme = 1 }, onKazanc = { sekme = 2 })
                1 -> AracEkrani()
                // The earnings and scorecard screens report sub-view changes back here, so geri
                // and the top bar stay in step with them.
                2 -> KazancEkrani(alt = kazancAlt, onAlt = { kazancAlt = it })
                3 -> KarneEkrani(alt = karneAlt, onAlt = { karneAlt = it })
                else -> when (menu) {
                    "gecmis" -> GecmisEkrani()
                    "yakit" -> YakitEkrani()
                    "vardiya" -> VardiyamEkrani()
                    "sifre" -> SifreEkrani(onBitti = { menu = null })
                    else -> KuryeMenuEkrani(
                        onSayfa = { menu = it },
                        onCikis = { cikis(ctx, navController) },
                    )
                }
            }
        }
    }
}

/** Seçili sekmenin verisini yeniden yükler. */
private fun yenile(ctx: android.content.Context, sekme: Int) {
    // Only tabs 0 and 1 show a refresh button; tab 0 reloads panel, live and earnings data, tab 1
    // live data only.
    when (sekme) {
        0 -> { KuryeDurum.panelYukle(ctx); KuryeDurum.canliYukle(ctx); KuryeDurum.kazancYukle(ctx, null) }
        1 -> KuryeDurum.canliYukle(ctx)
        else -> { }
    }
}

/** Konum servisini durdurur, oturumu ve kurye durumunu temizler, girişe döner. */
internal fun cikis(ctx: android.content.Context, navController: NavController) {
    (ctx as? MainActivity)?.stopLocationService()
    // Order matters: location tracking stops first, and only when the context is a MainActivity,
    // then the session and courier state are cleared before navigating.
    SessionManager.clearSession(ctx)
    KuryeDurum.temizle()
    navController.navigate("login") {
        // popUpTo(0) inclusive empties the back stack, so back from login cannot return to this
        // shell.
        popUpTo(0) { inclusive = true }
    }
}

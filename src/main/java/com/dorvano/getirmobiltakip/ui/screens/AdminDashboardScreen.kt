/*
 * Holds all dashboard state as remembered holders and passes them to AdminDashboardContent, which
 * draws inside YoneticiTema. Two effects feed this state: one applies a tab request left in
 * MainActivity, the other loads the overview and the unread count when the screen enters
 * composition.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.YoneticiTema

/** Yönetici paneli: AdminDashboardContent'in durumlarını tutar; açılışta genel bakışı ve okunmamış sayısını yükler. */
@Composable
fun AdminDashboardScreen(navController: NavController) {
    val context = LocalContext.current
    val showNotifyDialog = remember { mutableStateOf(false) }
    val okunmamis = remember { mutableStateOf(0) }
    val anaSekme = remember { mutableStateOf(0) }
    val sipAlt = remember { mutableStateOf(0) }
    val kurAlt = remember { mutableStateOf(0) }
    val kuryeDetay = remember { mutableStateOf<String?>(null) }
    val depoAlt = remember { mutableStateOf(0) }
    val digerSayfa = remember { mutableStateOf<String?>(null) }
    val urunHataKayit = remember { mutableStateOf<String?>(null) }
    val siparisDetay = remember { mutableStateOf<String?>(null) }
    val kuryeAra = remember { mutableStateOf("") }
    val sipAra = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(true) }
    val overview = remember { mutableStateOf<AdminOverviewResponse?>(null) }
    val depoPlaka = remember { mutableStateOf<String?>(null) }
    val actionInProgress = remember { mutableStateOf(false) }

    // Bildirim ya da widget dokunuşuyla istenen yer ("hedef|detay"; widget "komuta" ile komuta merkezini açar).
    val istenen = MainActivity.pendingOpenTab.value
    // Keyed on the request, so each new request reruns the effect; clearing it to null below
    // reruns it once more with null, which does nothing.
    LaunchedEffect(istenen) {
        istenen?.let {
            // An open order detail is closed first so it does not hide the requested tab.
            siparisDetay.value = null
            // For "x|7" the target is "x" and the detail "7"; for "komuta" there is no bar, the
            // empty default becomes null and no detail is passed.
            sekmeyeGit(
                anaSekme, sipAlt, kurAlt, kuryeDetay, depoAlt, digerSayfa, urunHataKayit,
                it.substringBefore('|'), it.substringAfter('|', "").ifEmpty { null },
            )
            // Cleared once handled, so re-entering the screen does not apply the same request
            // again.
            MainActivity.pendingOpenTab.value = null
        }
    }

    // Keyed on Unit, so it runs when the screen enters composition and not on recomposition.
    LaunchedEffect(Unit) {
        fetchOverview(context, navController, isLoading, overview)
        AdminDashboardNotifyOpen(context, okunmamis)()
    }

    YoneticiTema {
        // A fresh AdminDashboardContent is built on each recomposition; the state survives because
        // it lives in the holders passed in.
        AdminDashboardContent(
            context, showNotifyDialog, okunmamis, anaSekme, sipAlt, kurAlt, kuryeDetay, depoAlt, digerSayfa,
            urunHataKayit, siparisDetay, kuryeAra, sipAra, navController, isLoading, overview, depoPlaka,
            actionInProgress,
        ).Content()
    }
}

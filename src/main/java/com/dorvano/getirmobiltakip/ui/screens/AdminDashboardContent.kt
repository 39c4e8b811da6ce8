/*
 * Builds the admin dashboard as a Compose Scaffold whose top bar, bottom navigation bar and body
 * come from separate helpers, each given the same MutableState objects. The caller owns these
 * states, such as the selected tabs, the open detail, the search text, the loading flag and the
 * overview data. A write made in one helper is therefore seen by the others on recomposition. The
 * notification dialog is composed only while showNotifyDialog is true, and its callbacks update
 * the unread count or switch tabs.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.ui.yonetici.Y

internal class AdminDashboardContent(
    private val context: Context,
    private val showNotifyDialog: MutableState<Boolean>,
    private val okunmamis: MutableState<Int>,
    private val anaSekme: MutableState<Int>,
    private val sipAlt: MutableState<Int>,
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>,
    private val depoAlt: MutableState<Int>,
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
    private val siparisDetay: MutableState<String?>,
    private val kuryeAra: MutableState<String>,
    private val sipAra: MutableState<String>,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val depoPlaka: MutableState<String?>,
    private val actionInProgress: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        val r = Y.r

        // Bildirim dialog'u
        if (showNotifyDialog.value) {
            AdminBildirimDialog(
                onDismiss = remember(context) { AdminDashboardNotifyDismiss(showNotifyDialog, context, okunmamis) },
                onSekme = remember { SekmeyeGitHandler(anaSekme, sipAlt, kurAlt, kuryeDetay, depoAlt, digerSayfa, urunHataKayit) }.let { git -> { hedef: String -> git(hedef, null) } },
                onOkunduDegisti = remember(context) { AdminDashboardNotifyOpen(context, okunmamis) }
            )
        }

        // This value is read once and kept by remember. A null or blank username falls back to
        // "Yönetici".
        val adminAdi = remember {
            SessionManager.getUsername(context)?.ifBlank { null } ?: "Yönetici"
        }
        val appVersion = remember {
            try {
                // A null versionName becomes "". Any exception during the lookup also gives "".
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (_: Exception) {
                ""
            }
        }

        val altSekmeler = listOf("DAVUTPAŞA • YÖNETİM PANELİ", "Kuryeler", "Siparişler", "Depo", "Menü")
        // This is null whenever no sub-page is open.
        val arkaBaslik = digerSayfa.value?.let { MENU_ADLARI[it] }

        // Each helper returns a lambda that is called at once. The body lambda also receives the
        // Scaffold's padding.
        Scaffold(
            containerColor = r.zemin,
            topBar = { AdminDashboardTopBarLambda(arkaBaslik, adminAdi, altSekmeler, appVersion, siparisDetay, anaSekme, kurAlt, kuryeDetay, kuryeAra, depoAlt, sipAlt, sipAra, digerSayfa, urunHataKayit, context, navController, isLoading, overview, okunmamis, showNotifyDialog)() },
            bottomBar = { AdminNavigationBar(r, anaSekme, siparisDetay, digerSayfa, kurAlt, kuryeDetay) },
            content = { pad -> AdminDashboardScreenPaddedContent(
                r, context, navController, siparisDetay, kuryeDetay, anaSekme, kurAlt, sipAlt, depoAlt,
                digerSayfa, urunHataKayit, depoPlaka, kuryeAra, overview, isLoading, sipAra, actionInProgress,
                okunmamis, showNotifyDialog
            )(pad) }
        )
    }
}

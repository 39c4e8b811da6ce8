/*
 * Builds the admin dashboard's top bar from shared state by deriving a title, a subtitle, an
 * optional second row and an optional left button, then passing them to YUstSerit. Each value
 * comes from a when chain where the first matching branch wins, so an open order detail outranks
 * every tab-specific choice. The state is only read here and handed on to helper content and
 * navigation classes.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.AracOnbellek
import com.dorvano.getirmobiltakip.ui.yonetici.YUstSerit

class AdminDashboardTopBarLambda(
    private val menuBaslik: String?,
    private val kullaniciAdi: String,
    private val basliklar: List<String>,
    private val surumAdi: String,
    private val siparisDetay: MutableState<String?>,
    private val anaSekme: MutableState<Int>,
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>,
    private val kuryeAra: MutableState<String>,
    private val depoAlt: MutableState<Int>,
    private val sipAlt: MutableState<Int>,
    private val sipAra: MutableState<String>,
    private val digerSayfa: MutableState<String?>,
    private val urunHataKayit: MutableState<String?>,
    private val context: Context,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val okunmamis: MutableState<Int>,
    private val showNotifyDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Title of the courier tab's subpage: empty while a courier detail is open
        val kuryeBaslik: String? = if (anaSekme.value == 1) {
            // kurAlt 1 and 2 name fixed subpages, while kurAlt 0 without a detail yields null so
            // the tab falls back to its list title.
            if (kuryeDetay.value != null && kurAlt.value == 0) ""
            else if (kurAlt.value == 1) "Mola"
            else if (kurAlt.value == 2) "Harita"
            else null
        } else null
        // Branch order matters: while an order is open, the order title is shown whatever the tab.
        val baslik: String = when {
            // takeLast(6) keeps the id's last six characters, so an id ending in 456789 shows as
            // #456789, and a shorter id is shown whole.
            siparisDetay.value != null -> "Sipari\u015f #" + siparisDetay.value!!.takeLast(6)
            anaSekme.value == 4 && menuBaslik != null -> menuBaslik
            kuryeBaslik != null -> kuryeBaslik
            anaSekme.value == 3 && depoAlt.value == 0 -> "Araca y\u00fckle"
            // Tab 4 without a menu title shows the user name; every tab index reaching the last
            // branch must have an entry in basliklar.
            anaSekme.value == 4 -> kullaniciAdi
            else -> basliklar.get(anaSekme.value)
        }
        val altBaslik: String? = when {
            siparisDetay.value != null -> "S\u0130PAR\u0130\u015e DETAYI"
            anaSekme.value == 4 && menuBaslik != null -> "MEN\u00dc"
            // Picks one of two literals by comparing kullaniciAdi with the Yönetici literal, then
            // appends the version name.
            anaSekme.value == 4 ->
                (if (kullaniciAdi == "Y\u00f6netici") "DAVUTPA\u015eA" else "Y\u00f6netici") + " \u00b7 v" + surumAdi
            // Null until the vehicle screen has a plate or courier to show.
            anaSekme.value == 3 && depoAlt.value == 0 -> AracOnbellek.altBaslik.value
            // Only the Mola and Harita subpages reach KURYELER; a blank or null courier title,
            // which covers all other tabs, gives no subtitle.
            kuryeBaslik == "" || kuryeBaslik == null -> null
            else -> "KURYELER"
        }
        // Üst şeridin alt satırı ve sol düğmesi (sınıflar çağrılarak bileşen lambdalarına çevrilir).
        val kuryeUstAlt: @Composable ColumnScope.() -> Unit = { AdminDashboardScreenUstAltContent(kuryeDetay)(this) }
        val kuryeArama: @Composable ColumnScope.() -> Unit = { AdminDashboardScreenKuryeAramaContent(kuryeAra)(this) }
        val sipArama: @Composable ColumnScope.() -> Unit = { AdminDashboardScreenSipAramaContent(sipAra)(this) }
        val siparisGeri: @Composable () -> Unit = { AdminDashboardOrderDetailNavigation(siparisDetay)() }
        val kuryeGeri: @Composable () -> Unit = { AdminDashboardCourierDetailNavigation(kuryeDetay)() }
        val kuryeAltGeri: @Composable () -> Unit = { AdminDashboardCourierSubpageNavigation(kurAlt, kuryeDetay)() }
        val digerGeri: @Composable () -> Unit = { AdminDashboardOtherPageNavigation(digerSayfa, urunHataKayit)() }
        // This local lambda shadows the menuBaslik String property for the rest of invoke, so the
        // left-button branch below passes the lambda.
        val menuBaslik: @Composable () -> Unit = { AdminDashboardMenuNavigation(kullaniciAdi)() }
        // The third argument is true only on tab 0.
        YUstSerit(
            baslik,
            altBaslik,
            anaSekme.value == 0,
            {
                AdminDashboardScreenRowContent(
                    context,
                    navController,
                    siparisDetay,
                    anaSekme,
                    kurAlt,
                    kuryeDetay,
                    digerSayfa,
                    isLoading,
                    overview,
                    depoAlt,
                    okunmamis,
                    showNotifyDialog
                )(this)
            },
            when {
                // Second row: none while an order is open; otherwise tab 0, the courier list or
                // detail, the vehicle load subpage and order subpages below 3 each get their own
                // content.
                siparisDetay.value != null -> null
                anaSekme.value == 0 -> AdminDashboardScreenComposables.anaSekmeUstAlt
                anaSekme.value == 1 && kurAlt.value == 0 && kuryeDetay.value != null ->
                    kuryeUstAlt
                anaSekme.value == 1 && kurAlt.value == 0 && kuryeDetay.value == null ->
                    kuryeArama
                anaSekme.value == 3 && depoAlt.value == 0 && siparisDetay.value == null ->
                    AdminDashboardScreenComposables.depoUstAlt
                anaSekme.value == 2 && sipAlt.value < 3 && siparisDetay.value == null ->
                    sipArama
                else -> null
            },
            when {
                // Left button, first match wins: order back, courier detail back, courier subpage
                // back, other-page back, then the tab-4 menu content.
                siparisDetay.value != null ->
                    siparisGeri
                anaSekme.value == 1 && kurAlt.value == 0 && kuryeDetay.value != null ->
                    kuryeGeri
                // With kurAlt 1 and a courier detail set, this branch wins because the detail
                // branch above needs kurAlt 0.
                anaSekme.value == 1 && kurAlt.value != 0 ->
                    kuryeAltGeri
                anaSekme.value == 4 && digerSayfa.value != null ->
                    digerGeri
                anaSekme.value == 4 && digerSayfa.value == null ->
                    menuBaslik
                else -> null
            }
        )
    }
}

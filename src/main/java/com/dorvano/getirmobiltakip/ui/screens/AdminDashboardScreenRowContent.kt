/*
 * Builds the admin dashboard's top-bar buttons from shared MutableState holders. Reading those
 * holders decides which buttons appear, and each click writes back to them or calls
 * canliGrupYenile or an AracOnbellek hook. While an order detail is open, every conditional button
 * is hidden and only the bell remains.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.AracOnbellek
import com.dorvano.getirmobiltakip.ui.yonetici.YUstCip
import com.dorvano.getirmobiltakip.ui.yonetici.YUstDugme

// Action buttons of the top bar; which ones are shown depends on the selected tab and open detail pages.
class AdminDashboardScreenRowContent(
    private val context: Context,
    private val navController: NavController,
    private val siparisDetay: MutableState<String?>,
    private val anaSekme: MutableState<Int>,
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>,
    private val digerSayfa: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val depoAlt: MutableState<Int>,
    private val okunmamis: MutableState<Int>,
    private val showNotifyDialog: MutableState<Boolean>
) {
    @Composable
    public operator fun invoke(rowScope: RowScope) {
        if (siparisDetay.value == null) {
            // Both buttons need tab 1, sub-tab 0 and no open courier detail. For example, kurAlt 2
            // hides them, and so does clicking either one.
            if ((anaSekme.value == 1 && kurAlt.value == 0) && kuryeDetay.value == null) {
                YUstDugme("☕") {
                    kurAlt.value = 1
                }
                YUstDugme("\uD83D\uDDFA️") {
                    kurAlt.value = 2
                }
            }

            if (anaSekme.value == 0) {
                YUstDugme("✦") {
                    // Switches to tab 4 and opens the settings page in one step. Because
                    // digerSayfa is no longer null, the tab-4 gear below stays hidden.
                    anaSekme.value = 4
                    digerSayfa.value = "ayarlar"
                }
            }

            if (anaSekme.value == 2) {
                val context = this.context
                val navController = this.navController
                val overview = this.overview
                val isLoading = this.isLoading

                YUstCip("● Canlı · 15 sn") {
                    // isLoading.value is read inside the lambda, so the refresh gets the flag as
                    // it is at click time, not at composition.
                    canliGrupYenile(isLoading.value, context, navController, overview)
                }
            }

            if (anaSekme.value == 3 && depoAlt.value == 0) {
                // The label is picked on each composition: ⏳ while calisiyor is true, the
                // microphone otherwise.
                val str = if (AracOnbellek.calisiyor.value) "⏳" else "\uD83C\uDFA4"

                // The camera scanner for the vehicle screen's rows (set by AracIslemEkrani).
                YUstDugme("\uD83D\uDCF7") {
                    // The safe call makes the tap do nothing while tara is unset.
                    AracOnbellek.tara?.invoke()
                }
                YUstDugme(str) {
                    // Does nothing while ses is null.
                    AracOnbellek.ses?.invoke()
                }
            } else if (anaSekme.value == 3) {
                val context2 = this.context
                val navController2 = this.navController
                val overview2 = this.overview
                val isLoading2 = this.isLoading

                YUstDugme("↻") {
                    canliGrupYenile(isLoading2.value, context2, navController2, overview2)
                }
            }

            // Shows only while no subpage is open on tab 4, so it disappears once ayarlar is set.
            if (anaSekme.value == 4 && digerSayfa.value == null) {
                YUstDugme("⚙️") {
                    digerSayfa.value = "ayarlar"
                }
            }
        }

        // Sits outside the siparisDetay check, so the bell and its okunmamis count stay visible
        // even over an order detail.
        YUstDugme("\uD83D\uDD14", okunmamis.value) {
            showNotifyDialog.value = true
        }
    }
}

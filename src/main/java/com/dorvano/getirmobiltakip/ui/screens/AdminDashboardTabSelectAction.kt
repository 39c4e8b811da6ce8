/*
 * Callback that switches the dashboard's main tab and always clears the open order detail;
 * choosing tab 4 also clears the other-page state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState

class AdminDashboardTabSelectAction(
    private val tab: Int,
    private val anaSekme: MutableState<Int>,
    private val siparisDetay: MutableState<String?>,
    private val digerSayfa: MutableState<String?>,
    private val kurAlt: MutableState<Int>,
    private val kuryeDetay: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        anaSekme.value = tab
        siparisDetay.value = null
        if (tab == 4) {
            digerSayfa.value = null
        }
        // The courier detail is cleared only on subpage 0, so selecting tab 1 while kurAlt is 2
        // keeps it.
        if (tab == 1 && kurAlt.value == 0) {
            kuryeDetay.value = null
        }
    }
}

/*
 * Composable slot that shows the courier header for the courier id held in kuryeDetay, and shows
 * nothing while that state is null.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.ui.yonetici.KuryeBaslikIcerik

class AdminDashboardScreenUstAltContent(
    private val kuryeDetay: MutableState<String?>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Draws nothing once kuryeDetay has been cleared.
        val detay = kuryeDetay.value ?: return
        // Receives the non-null id captured above.
        KuryeBaslikIcerik(detay)
    }
}

/*
 * Order search field for the admin dashboard: it shows the sipAra text and stores each edit back
 * into that state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.ui.yonetici.YUstArama

class AdminDashboardScreenSipAramaContent(
    private val sipAra: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading the value here makes the field redraw whenever the order query changes.
        val ara = sipAra.value

        YUstArama(ara, "Müşteri, sipariş no, ürün") { str ->
            sipAra.value = str
        }
    }
}

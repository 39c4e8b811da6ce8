/*
 * Courier search field for the admin dashboard: it shows the kuryeAra text and writes each edit
 * straight back to that shared state.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.ui.yonetici.YUstArama

class AdminDashboardScreenKuryeAramaContent(
    private val kuryeAra: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading the value during composition makes the field recompose whenever the query
        // changes.
        val ara = kuryeAra.value

        YUstArama(ara, "Kurye adı ya da plaka") { str ->
            kuryeAra.value = str
        }
    }
}

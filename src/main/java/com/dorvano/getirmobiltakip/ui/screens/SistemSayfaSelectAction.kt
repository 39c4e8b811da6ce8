/*
 * Switches digerSayfa to the fixed key "sistem" and starts fetchOverview only when no overview is
 * stored yet.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse

internal class SistemSayfaSelectAction(
    private val digerSayfa: MutableState<String?>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val context: Context,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        digerSayfa.value = "sistem"
        // Unlike DigerSayfaSelectHandler, any missing overview triggers a load here; an overview
        // that is already loaded is reused without refetching.
        if (overview.value == null) {
            fetchOverview(context, navController, isLoading, overview)
        }
    }
}

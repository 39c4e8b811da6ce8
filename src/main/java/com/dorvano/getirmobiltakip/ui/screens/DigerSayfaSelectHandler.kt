/*
 * Records the chosen page key in digerSayfa and, for keys that need overview data, starts
 * fetchOverview if nothing is loaded yet.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse

internal class DigerSayfaSelectHandler(
    private val digerSayfa: MutableState<String?>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val context: Context,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        digerSayfa.value = it
        // Pages that show overview data load it on first visit
        if (it in setOf("rapor5") && overview.value == null) {
            fetchOverview(context, navController, isLoading, overview)
        }
    }
}

/*
 * Shows a loading indicator only while a load runs and no overview has arrived yet. Otherwise it
 * hands three nullable parts of the overview to the depot stock screen.
 */
package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

@Composable
fun AdminDashboardBody(
    isLoading: MutableState<Boolean>,
    overview: MutableState<AdminOverviewResponse?>
) {
    // During a refresh with data already present, the old numbers stay on screen instead of the
    // loader. With no data and no load running, the stock screen gets three nulls.
    if (isLoading.value && overview.value == null) {
        YYukleniyor()
    } else {
        AdminDepoStokEkrani(overview.value?.live_pool, overview.value?.warehouse, overview.value?.depot_today)
    }
}

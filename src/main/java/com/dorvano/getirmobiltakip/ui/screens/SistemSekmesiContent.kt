/*
 * Draws the system status and OTP tab from the cached admin overview, wiring its actions to
 * triggerAdminAction. The remember helper keeps one instance per set of five keys, and invoke
 * reads isLoading, overview and actionInProgress while composing, so changes to them redraw the
 * tab.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

@Composable
internal fun rememberSistemSekmesiContent(
    context: Context,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    overview: MutableState<AdminOverviewResponse?>,
    actionInProgress: MutableState<Boolean>
) = remember(context, navController, isLoading, overview, actionInProgress) { SistemSekmesiContent(context, navController, isLoading, overview, actionInProgress) }

/**
 * Sistem durumu ve OTP sekmesi; yüklenirken ve veri yokken yükleniyor göstergesi çizilir.
 */
class SistemSekmesiContent(
    private val context: Context,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val actionInProgress: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The spinner shows only when loading and no overview exists; a refresh with data already
        // present keeps the old status visible.
        if (isLoading.value && overview.value == null) {
            YYukleniyor()
        } else {
            // status is null when the overview is null and loading is false.
            AdminSystemAndOtpTab(
                status = overview.value?.system_status,
                actionInProgress = actionInProgress.value,
                onAction = { request ->
                    triggerAdminAction(
                        context = context,
                        actionInProgress = actionInProgress,
                        navController = navController,
                        isLoading = isLoading,
                        overview = overview,
                        request = request
                    )
                }
            )
        }
    }
}

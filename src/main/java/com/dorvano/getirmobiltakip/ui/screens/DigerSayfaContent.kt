/*
 * Chooses an admin screen from the digerSayfa selection, the loading flag and the cached overview.
 * The remember helper keeps one instance per set of six keys, and invoke reads the states during
 * composition, so writing any of them redraws the chosen screen. The telegram button hands the
 * same shared states to triggerAdminAction along with a fixed request.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminActionRequest
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.ui.yonetici.YYukleniyor

@Composable
internal fun rememberDigerSayfaContent(
    context: Context,
    navController: NavController,
    digerSayfa: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    overview: MutableState<AdminOverviewResponse?>,
    actionInProgress: MutableState<Boolean>
) = remember(context, navController, digerSayfa, isLoading, overview, actionInProgress) { DigerSayfaContent(context, navController, digerSayfa, isLoading, overview, actionInProgress) }

/**
 * "rapor6" seçiliyse yakıt/km ekranını, değilse DYS prim ekranını gösterir.
 */
class DigerSayfaContent(
    private val context: Context,
    private val navController: NavController,
    private val digerSayfa: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val overview: MutableState<AdminOverviewResponse?>,
    private val actionInProgress: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        when (digerSayfa.value) {
            "rapor6" -> AdminYakitKmEkrani { AdminYakitIcerik() }
            else -> {
                // The spinner shows only while loading with no overview yet. A reload over
                // existing data keeps the old overview on screen. If loading is false and overview
                // is null, the prim screen receives null for both dys and closing.
                if (isLoading.value && overview.value == null) {
                    YYukleniyor()
                } else {
                    // The request name is fixed here, so this button can trigger only the closing
                    // telegram action.
                    AdminDysPrimEkrani(
                        dys = overview.value?.dys_live,
                        closing = overview.value?.daily_closing,
                        actionInProgress = actionInProgress.value,
                        onSendTelegram = {
                            triggerAdminAction(
                                context = context,
                                actionInProgress = actionInProgress,
                                navController = navController,
                                isLoading = isLoading,
                                overview = overview,
                                request = AdminActionRequest("send_closing_telegram")
                            )
                        }
                    )
                }
            }
        }
    }
}

/*
 * Starts an update check as a no-argument action. It raises the checking flag, then enqueues the
 * app info request asynchronously with an AppInfoCallback that shares the same state holders and
 * lowers the flag when the call ends.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData
import com.dorvano.getirmobiltakip.network.RetrofitClient

internal class CheckUpdateAction(
    private val kod: Int,
    private val ctx: Context,
    private val kontrolEdiliyor: MutableState<Boolean>,
    private val yeniVar: MutableState<Boolean>,
    private val bilgi: MutableState<AppInfoData?>
) : () -> Unit {
    override fun invoke() {
        kontrolEdiliyor.value = true
        RetrofitClient.instance.getAppInfo()
            .enqueue(AppInfoCallback(kod, ctx, kontrolEdiliyor, yeniVar, bilgi))
    }

}

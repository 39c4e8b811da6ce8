/*
 * Dismiss handler for the update offer that clears it only when the update is optional and no
 * download is running.
 */
package com.dorvano.getirmobiltakip

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData

internal class ClearUpdateInfoAction(
    private val info: AppInfoData,
    private val isDownloading: MutableState<Boolean>,
    private val updateInfo: MutableState<AppInfoData?>,
) : () -> Unit {
    override fun invoke() {
        if (info.force_update == 0 && !isDownloading.value) {
            updateInfo.value = null
        }
    }
}

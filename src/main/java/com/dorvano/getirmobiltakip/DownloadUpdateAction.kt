/*
 * Click handler that starts the APK download once, setting isDownloading first so that repeated
 * clicks do nothing.
 */
package com.dorvano.getirmobiltakip

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.AppInfoData

internal class DownloadUpdateAction(
    private val context: Context,
    private val info: AppInfoData,
    private val isDownloading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!isDownloading.value) {
            isDownloading.value = true
            // If the context is not a MainActivity, the flag stays true and no download starts.
            val activity = context as? MainActivity
            activity?.downloadAndInstallApk(info.download_url, "Tracker App v${info.version_name}")
        }
    }
}

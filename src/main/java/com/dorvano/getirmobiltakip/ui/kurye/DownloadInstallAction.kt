/*
 * An action that clears the update info, then hands the APK download to MainActivity.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.MainActivity
import com.dorvano.getirmobiltakip.model.AppInfoData

internal class DownloadInstallAction(
    private val b: AppInfoData,
    private val ctx: Context,
    private val bilgi: MutableState<AppInfoData?>
) : () -> Unit {
    override fun invoke() {
        // The URL and version are read from b rather than from bilgi, so clearing bilgi first
        // loses neither. A context that is not a MainActivity skips the download.
        val url = b.download_url
        val ver = b.version_name
        bilgi.value = null
        (ctx as? MainActivity)?.downloadAndInstallApk(url, "Getir Saha v$ver")
    }

}

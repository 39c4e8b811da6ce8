/*
 * Starts an asynchronous app-info request that may publish an update offer, then runs permission
 * checks that either pick a rationale dialog or start location tracking. The request is only
 * enqueued, and its callback arrives later, so the permission checks never wait on it. Admins stop
 * right after the request. Users who already hold the foreground permissions but have no token
 * stop before any background step.
 */
package com.dorvano.getirmobiltakip

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.dorvano.getirmobiltakip.model.AppInfoData
import com.dorvano.getirmobiltakip.model.AppInfoResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun MainActivity.checkStartupPermissions(
    context: Context,
    foregroundPermissions: List<String>,
    updateInfo: MutableState<AppInfoData?>,
    showForegroundRationale: MutableState<Boolean>,
    showBackgroundRationale: MutableState<Boolean>,
) {
    RetrofitClient.instance.getAppInfo().enqueue(object : Callback<AppInfoResponse> {
        override fun onResponse(call: Call<AppInfoResponse>, response: Response<AppInfoResponse>) {
            // The response is read only when the HTTP call succeeded and the body reports success
            // == true. Anything else leaves updateInfo unchanged.
            if (response.isSuccessful && response.body()?.success == true) {
                try {
                    val packageInfo =
                        context.packageManager.getPackageInfo(context.packageName, 0)
                    val currentVersionCode =
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            // longVersionCode combines versionCodeMajor with versionCode, and
                            // toInt keeps only the lower 32 bits.
                            packageInfo.longVersionCode.toInt()
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.versionCode
                        }

                    response.body()?.data?.let { data ->
                        if (data.version_code > currentVersionCode) {
                            updateInfo.value = data
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(call: Call<AppInfoResponse>, t: Throwable) {
            t.printStackTrace()
        }
    })

    if (SessionManager.isAdmin(context)) {
        return
    }

    // A single missing permission is enough. The foreground rationale is shown and the function
    // returns before the token and background checks.
    val missingForegroundPermission = foregroundPermissions.any {
        ContextCompat.checkSelfPermission(context, it) != android.content.pm.PackageManager.PERMISSION_GRANTED
    }
    if (missingForegroundPermission) {
        showForegroundRationale.value = true
        return
    }

    if (SessionManager.getToken(context) == null) {
        return
    }

    checkBackgroundPermission(context) { shouldShowRationale ->
        if (shouldShowRationale) {
            showBackgroundRationale.value = true
        } else {
            startLocationService()
        }
    }
}

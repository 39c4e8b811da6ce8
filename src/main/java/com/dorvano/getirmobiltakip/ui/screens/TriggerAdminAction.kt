/*
 * Posts an admin action with the stored token and sets actionInProgress while the request is
 * pending. On a 401 it clears the session and navigates to login. Otherwise it toasts any server
 * message and reloads the overview through fetchOverview, with the shared loading and overview
 * states.
 */
package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminActionRequest
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.model.GeneralResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends an admin action (postAdminAction), shows the server's message and reloads the overview. */
internal fun triggerAdminAction(
    context: Context,
    actionInProgress: MutableState<Boolean>,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    overview: MutableState<AdminOverviewResponse?>,
    request: AdminActionRequest,
) {
    // Without a stored token nothing is sent, and actionInProgress stays unchanged.
    val token = SessionManager.getToken(context) ?: return
    actionInProgress.value = true
    RetrofitClient.instance.postAdminAction(token, request).enqueue(object : Callback<GeneralResponse> {
        override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
            // The flag is reset before any branching, so the 401 path also re-enables the UI.
            actionInProgress.value = false
            val body = response.body()
            if (response.code() == 401) {
                SessionManager.clearSession(context)
                navController.navigate("login", FetchOverviewNavigate)
                return
            }
            // The message is shown even when success is false.
            body?.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            // Only an HTTP success whose body reports success triggers the reload.
            if (response.isSuccessful && body?.success == true) fetchOverview(context, navController, isLoading, overview)
        }
        override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
            actionInProgress.value = false
            Toast.makeText(context, "Bağlantı hatası: ${t.message}", Toast.LENGTH_SHORT).show()
        }
    })
}

package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import com.dorvano.getirmobiltakip.model.AdminOverviewResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the manager overview into overview; a 401 ends the session and returns to login. */
internal fun fetchOverview(
    context: Context,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    overview: MutableState<AdminOverviewResponse?>,
) {
    val token = SessionManager.getToken(context) ?: return
    isLoading.value = true
    RetrofitClient.instance.getAdminOverview(token).enqueue(object : Callback<AdminOverviewResponse> {
        override fun onResponse(call: Call<AdminOverviewResponse>, response: Response<AdminOverviewResponse>) {
            isLoading.value = false
            val body = response.body()
            if (response.code() == 401) {
                SessionManager.clearSession(context)
                navController.navigate("login", FetchOverviewNavigate)
            } else if (response.isSuccessful && body != null) {
                overview.value = body
            }
        }
        override fun onFailure(call: Call<AdminOverviewResponse>, t: Throwable) {
            // The last overview stays on screen.
            isLoading.value = false
        }
    })
}

/** The live refresh of the top bar: reloads the overview unless a load is already running. */
internal fun canliGrupYenile(
    yukleniyor: Boolean,
    context: Context,
    navController: NavController,
    overview: MutableState<AdminOverviewResponse?>,
) {
    if (yukleniyor) return
    fetchOverview(context, navController, mutableStateOf(false), overview)
}

package com.dorvano.getirmobiltakip.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.BildirimKutusuResponse
import com.dorvano.getirmobiltakip.model.SessionManager
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Reloads the bell's unread count from the inbox after the read state changed. */
internal class AdminDashboardNotifyOpen(
    private val context: Context,
    private val okunmamis: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Without a token, or on any failed reply, the count keeps its previous value.
        val token = SessionManager.getToken(context) ?: return
        RetrofitClient.instance.getBildirimKutusu(token, 1).enqueue(object : Callback<BildirimKutusuResponse> {
            override fun onResponse(call: Call<BildirimKutusuResponse>, response: Response<BildirimKutusuResponse>) {
                val gv = response.body()
                if (response.isSuccessful && gv != null && gv.success) okunmamis.value = gv.okunmamis
            }
            override fun onFailure(call: Call<BildirimKutusuResponse>, t: Throwable) { }
        })
    }
}

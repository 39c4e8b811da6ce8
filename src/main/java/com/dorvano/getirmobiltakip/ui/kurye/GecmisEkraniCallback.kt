/*
 * Writes the outcome of a history request into three shared Compose states. The loading flag is
 * cleared on both the success and the failure path, unless the call was cancelled.
 */
package com.dorvano.getirmobiltakip.ui.kurye

import androidx.compose.runtime.MutableState

import com.dorvano.getirmobiltakip.model.HistoryResponse
import com.dorvano.getirmobiltakip.model.HistoryStats
import com.dorvano.getirmobiltakip.model.OrderSummary

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GecmisEkraniCallback(
    private val yukleniyor: MutableState<Boolean>,
    private val siparisler: MutableState<List<OrderSummary>>,
    private val ozet: MutableState<HistoryStats?>
) : Callback<HistoryResponse> {
    override fun onResponse(call: Call<HistoryResponse>, response: Response<HistoryResponse>) {
        // A cancelled call belongs to a date or period the screen has left.
        if (call.isCanceled) return
        // The flag is cleared before the body is checked, so an HTTP error or success=false still
        // ends loading but leaves the previous orders and stats on screen.
        yukleniyor.value = false
        if (response.isSuccessful) {
            val returnBase = response.body()
            if (returnBase != null && returnBase.success) {
                // A null orders list becomes an empty list, while stats are stored as given, even
                // when null.
                siparisler.value = returnBase.orders ?: emptyList()
                ozet.value = returnBase.stats
            }
        }
    }

    override fun onFailure(call: Call<HistoryResponse>, t: Throwable) {
        if (call.isCanceled) return
        yukleniyor.value = false
    }
}

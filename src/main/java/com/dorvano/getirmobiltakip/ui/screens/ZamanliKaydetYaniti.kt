package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.ZamanliResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZamanliKaydetYaniti internal constructor(
    private val cevap: ZamanliYanitIsleyici,
    private val saat: MutableState<String>,
    private val sonuc: MutableState<Pair<String, Boolean>?>,
) : Callback<ZamanliResponse> {
    override fun onResponse(
        call: Call<ZamanliResponse>,
        response: Response<ZamanliResponse>,
    ) {
        // Order matters: al first clears or sets sonuc, then a 2xx that al did not mark as
        // an error overwrites it with the confirmation.
        cevap.al(response)
        if (response.isSuccessful && sonuc.value?.second != true) {
            sonuc.value = "Zamanlandı: ${saat.value}" to false
        }
    }

    /**
     * Connection failures skip al, so the list stays unchanged.
     */
    override fun onFailure(call: Call<ZamanliResponse>, t: Throwable) {
        sonuc.value = "Bağlantı hatası: ${t.message}" to true
    }
}

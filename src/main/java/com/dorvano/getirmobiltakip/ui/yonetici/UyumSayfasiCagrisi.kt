/*
 * Fetches the getVardiyaUyum response for the date currently held in Compose state.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response
import java.time.LocalDate

/**
 * The date is read when the call runs and sent as ISO yyyy-MM-dd text from LocalDate.toString.
 */
suspend fun uyumSayfasiCagrisi(token: String, tarih: MutableState<LocalDate>): Response<VardiyaUyumYanit> =
    RetrofitClient.instance.getVardiyaUyum(token, tarih.value.toString())

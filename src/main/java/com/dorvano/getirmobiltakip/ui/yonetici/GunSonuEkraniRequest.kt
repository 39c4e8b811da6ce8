package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.time.LocalDate
import retrofit2.Response

// Today's date is sent as null; any other date as its ISO string
suspend fun fetchGunSonu(token: String, tarihState: MutableState<LocalDate>): Response<GunSonuYanit> =
    RetrofitClient.instance.getGunSonu(token, if (tarihState.value == LocalDate.now()) null else tarihState.value.toString())

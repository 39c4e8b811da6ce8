/*
 * Posts the trimmed draft with the case id and token, and returns the raw Retrofit response.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

suspend fun sendMessageRequest(token: String, kid: String, yeniMesaj: MutableState<String>): Response<UhDetay> {
    return RetrofitClient.instance.postUrunHatasiMesaj(
        token,
        mapOf("case_id" to kid, "metin" to yeniMesaj.value.trim())
    )
}

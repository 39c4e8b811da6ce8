/*
 * Builds the Retrofit DYS history call for a token and a day count; nothing is sent until it is
 * enqueued or executed.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DysGecmisResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call

internal object DysGecmisCall : (String, Int) -> Call<DysGecmisResponse> { override fun invoke(token: String, gun: Int) = RetrofitClient.instance.getDysGecmis(token, gun) }

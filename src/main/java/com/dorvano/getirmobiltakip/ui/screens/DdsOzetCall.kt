/*
 * Builds the Retrofit DDS summary call for a token and a day count; nothing is sent until it is
 * enqueued or executed.
 */
package com.dorvano.getirmobiltakip.ui.screens

import com.dorvano.getirmobiltakip.model.DdsOzetResponse
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Call

internal object DdsOzetCall : (String, Int) -> Call<DdsOzetResponse> { override fun invoke(token: String, gun: Int) = RetrofitClient.instance.getDdsOzet(token, gun) }

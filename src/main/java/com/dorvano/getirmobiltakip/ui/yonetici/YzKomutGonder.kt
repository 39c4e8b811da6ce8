/*
 * Posts a text command, along with the current plate, mode, product list and vehicle list, through
 * RetrofitClient.uzun and returns the raw Response for the caller to inspect.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import retrofit2.Response

/** Metin komutunu RetrofitClient.uzun üzerinden postYzKomut ile gönderir. */
internal class YzKomutGonder(
    private val token: String,
    private val metin: String,
    private val urunler: List<Map<String, String?>>,
    private val araclar: List<Map<String, String?>>,
    private val plakaState: MutableState<String>,
    private val modState: MutableState<String>,
) {
    /**
     * Plate and mode are read at call time; mode "ikmal" is sent as an empty string, and other
     * modes are sent unchanged.
     */
    suspend operator fun invoke(): Response<YzKomutYanit> {
        return RetrofitClient.uzun.postYzKomut(
                    token,
                    mapOf(
                        "metin" to metin,
                        "plaka" to plakaState.value,
                        "mod" to if (modState.value == "ikmal") "" else modState.value,
                        "urunler" to urunler,
                        "araclar" to araclar
                    )
                )
    }
}

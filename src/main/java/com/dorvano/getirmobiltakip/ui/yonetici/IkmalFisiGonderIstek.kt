/*
 * Posts the items to postAracaYukle with the token, inside a TasimaIstek built from the slip's
 * plate, which is sent as an empty string when null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import com.dorvano.getirmobiltakip.network.RetrofitClient

/** Fişin kalemlerini fişteki plakaya ait araca yükleme isteği. */
internal class IkmalFisiGonderIstek(
    private val token: String,
    private val f: IkmalFisiYanit,
    private val kalemler: List<TasimaKalem>,
) {
    suspend operator fun invoke() =
        RetrofitClient.instance.postAracaYukle(token, TasimaIstek(f.plaka.orEmpty(), kalemler))
}

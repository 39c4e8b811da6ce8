/*
 * Suspending call that fetches GG data for the days ending at bit, rereading the day count on each
 * invocation.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.network.RetrofitClient
import java.time.LocalDate
import retrofit2.Response

/** GG verisini seçili gün sayısı için çeker (bitiş tarihinden geriye). */
internal class GunSayisiIstegi(
    private val token: String,
    private val bit: LocalDate,
    private val gunSayisi: MutableState<Int>,
) : suspend () -> Response<GgYanit> {
    /**
     * With gunSayisi 7 the start is six days before bit, covering seven dates including bit.
     */
    override suspend fun invoke(): Response<GgYanit> =
        RetrofitClient.instance.getGetirGozu(
            token,
            bit.minusDays((gunSayisi.value - 1).toLong()).toString(),
            bit.toString(),
        )
}

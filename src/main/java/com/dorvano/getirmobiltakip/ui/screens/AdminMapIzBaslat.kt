package com.dorvano.getirmobiltakip.ui.screens

import androidx.compose.runtime.MutableState
import com.dorvano.getirmobiltakip.model.HaritaKurye
import com.dorvano.getirmobiltakip.model.HaritaSiparisDetay
import com.dorvano.getirmobiltakip.model.IzResponse

/**
 * Seçilen kuryenin izini yükler.
 */
private class AdminMapIzBaslat(
    private val kurye: HaritaKurye,
    private val token: String,
    private val izKurye: MutableState<String?>,
    private val iz: MutableState<IzResponse?>,
    private val izIndex: MutableState<Int>,
    private val oynuyor: MutableState<Boolean>,
    private val izHata: MutableState<String?>,
    private val secili: MutableState<String?>,
    private val seciliKurye: MutableState<HaritaKurye?>,
    private val detay: MutableState<HaritaSiparisDetay?>
) : () -> Unit {
    /**
     * This object writes no state itself. It hands the token and every state holder unchanged to
     * izYukle.
     */
    override operator fun invoke() {
        val ad = kurye.ad
        // A null courier name is sent as an empty string.
        izYukle(
            token, izKurye, iz, izIndex, oynuyor, izHata, secili, seciliKurye, detay,
            ad ?: ""
        )
    }
}

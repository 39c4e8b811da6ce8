/*
 * Element of Randevu.urunler holding ad, kisa and an adet count that defaults to 1.
 */
package com.dorvano.getirmobiltakip.model

data class RandevuKalem(
    val ad: String? = "",
    val kisa: String? = "",
    val adet: Int = 1,
)

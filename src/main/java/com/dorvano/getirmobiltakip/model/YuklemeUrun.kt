/*
 * Product row: unit defaults to "Adet", non-null total, plus per-vehicle YuklemeAraci entries.
 */
package com.dorvano.getirmobiltakip.model

data class YuklemeUrun(
    val ad: String? = "",
    val kisa: String? = "",
    val birim: String? = "Adet",
    val toplam: Int = 0,
    val araclar: List<YuklemeAraci>? = emptyList()
)

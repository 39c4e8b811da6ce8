package com.dorvano.getirmobiltakip.ui.yonetici

/** One hour row of the need table; isYuku is read in camelCase, unlike the other fields. */
data class ISatir(
    val saat: Int? = null,
    val etiket: String? = null,
    val durum: String? = null,
    val gelen: Int? = null,
    val isYuku: Double? = null,
    val plan: Int? = null,
    val gereken: Int? = null,
    val sahada: Double? = null,
    val fark: Int? = null,
    val hava: VHavaSaat? = null,
    val hava_carpan: Double? = null,
)

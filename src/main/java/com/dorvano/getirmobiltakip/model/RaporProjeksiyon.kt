/*
 * Immutable value holder whose properties all have defaults, so any subset of them can be
 * supplied.
 */
package com.dorvano.getirmobiltakip.model

/**
 * ay and hedefler start empty rather than null, the integer counts start at 0, and the other
 * nullable values start null.
 */
data class RaporProjeksiyon(
    val ay: String? = "",
    val kayitli_gun: Int = 0,
    val ay_gun: Int = 0,
    val ay_ortalamasi: Double? = null,
    val ay_harfi: String? = null,
    val kalan_gun: Int = 0,
    val son7_hiz: Double? = null,
    val ay_sonu_tahmin: Double? = null,
    val ay_sonu_harf: String? = null,
    val hedefler: List<RaporHedef>? = emptyList(),
    val baslik: String? = null,
    val etiket_simdi: String? = null,
    val etiket_tahmin: String? = null,
    val simdi_60: Double? = null,
    val simdi_60_harf: String? = null
)

/*
 * Carries one immutable record of plain values with no behavior of its own.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Defaults make success false and all else null, so a no-argument instance reads as unsuccessful
 * and empty.
 */
data class SfIptalTaslak(
    val success: Boolean = false,
    val message: String? = null,
    val order_id: String? = null,
    val sebep: String? = null,
    val sebepler: List<String>? = null,
    val sablonlar: Map<String, String>? = null,
    val sablon_sonek: String? = null,
    val musteri: String? = null,
    val kurye: String? = null,
    val plaka: String? = null,
    val saat: String? = null,
    val adres: String? = null,
    val bas_harf: String? = null,
    val aciklama: String? = null,
    val onceki: List<SfIptalOnceki>? = null
)

/*
 * Immutable record for one element of KarneYanit.kuryeler; equality, copy and toString come from
 * it being a data class.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Int fields default to 0 but Double and String fields default to null, so callers can tell an
 * absent decimal value from zero.
 */
data class KarneKurye(
    val ad: String? = null,
    val sira: Int = 0,
    val siparis: Int = 0,
    val iptal: Int = 0,
    val aktif_gun: Int = 0,
    val gunluk_ort: Double? = null,
    val ort_sure: Double? = null,
    val ort_yolda: Double? = null,
    val ort_depo: Double? = null,
    val gecikme: Int = 0,
    val gecikme_orani: Double? = null,
    val damacana: Int = 0,
    val mola_dk: Double? = null,
    val mola_asim_gun: Int = 0,
    val dolum_sayi: Int = 0,
    val dolum_ort_dk: Double? = null,
    val kurye_kodu: String? = null,
    val level: String? = null,
    val teslim: Int = 0,
    val dtsMetni: String? = null,
    val okDk: Double? = null,
    val tesDk: Double? = null
)

/*
 * Plain value holder of counts, averages, a plate and status strings; every field is nullable and
 * defaults to null, so any may be omitted when constructed.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KomutaKurye(
    val ad: String? = null,
    val siparis: Int? = null,
    val toplam: Int? = null,
    val ort_sure: Double? = null,
    val sas: Double? = null,
    val ort_depo: Double? = null,
    val damacana: Int? = null,
    val plaka: String? = null,
    val durum: String? = null,
    val durum_kodu: String? = null,
    val mesgul_sebep: String? = null,
    val sahada: Boolean? = null,
    val durum_dk: Double? = null,
)

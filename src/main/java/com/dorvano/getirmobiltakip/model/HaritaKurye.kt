/*
 * Holds one HaritaKurye record, including lat and lon coordinates, as an immutable data class.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every property defaults to null, so any value left out at construction stays null.
 */
data class HaritaKurye(
    val id: String? = null,
    val ad: String? = null,
    val plaka: String? = null,
    val durum_kodu: Int? = null,
    val durum: String? = null,
    val renk: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val konum_yasi_sn: Int? = null,
    val hiz: Double? = null,
    val siparis_id: String? = null,
    val musteri: String? = null,
    val hareketsiz_dk: Double? = null,
    val durum_dk: Double? = null
)

/*
 * Holds one HaritaSiparis record, including lat, lon and kurye, as an immutable data class.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every property defaults to null, so any value left out stays null.
 */
data class HaritaSiparis(
    val id: String? = null,
    val kisa_id: String? = null,
    val musteri: String? = null,
    val adres: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val durum: String? = null,
    val kurye: String? = null,
    val bekleme_dk: Double? = null,
    val risk: String? = null
)

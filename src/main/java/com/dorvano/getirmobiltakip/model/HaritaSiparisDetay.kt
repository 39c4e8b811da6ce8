/*
 * Holds one order's details, with a success flag and message alongside them, plus point lists and
 * distances typed as Double values. Every property has a default, so an instance can be built with
 * any argument left out.
 */
package com.dorvano.getirmobiltakip.model

/**
 * The list properties default to empty but remain nullable, so readers must still handle an
 * explicit null.
 */
data class HaritaSiparisDetay(
    val success: Boolean = false,
    val message: String? = null,
    val id: String? = null,
    val kisa_id: String? = null,
    val musteri: String? = null,
    val adres: String? = null,
    val not: String? = null,
    val bekleme_dk: Double? = null,
    val siparis_durumu: String? = null,
    val kurye: String? = null,
    val plaka: String? = null,
    val kurye_durumu: String? = null,
    val hiz: Double? = null,
    val hareketsiz_dk: Double? = null,
    val durum_dk: Double? = null,
    val urunler: List<HaritaUrun>? = emptyList(),
    val kurye_konumu: List<Double>? = null,
    val musteri_konumu: List<Double>? = null,
    val gidilen_iz: List<List<Double>>? = emptyList(),
    val gidilen_km: Double? = null,
    val gereken_rota: List<List<Double>>? = emptyList(),
    val gereken_km: Double? = null
)

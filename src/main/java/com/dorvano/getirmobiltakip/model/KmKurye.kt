/*
 * Bundles several kilometre totals with an order count; numeric fields default to zero, and
 * sapma_yuzde, uyari, litre and maliyet_tl may be null.
 */
package com.dorvano.getirmobiltakip.model

data class KmKurye(
    val kurye: String? = "",
    val plaka: String? = "",
    val toplam_km: Double = 0.0,
    val gidilen_km: Double = 0.0,
    val gereken_km: Double = 0.0,
    val fazla_km: Double = 0.0,
    val sapma_yuzde: Double? = null,
    val siparis: Int = 0,
    val veri_boslugu_km: Double = 0.0,
    val uyari: String? = null,
    val litre: Double? = null,
    val maliyet_tl: Double? = null,
    val yakit_tanimli: Boolean = false
)

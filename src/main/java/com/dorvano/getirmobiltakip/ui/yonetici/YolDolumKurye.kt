/*
 * Immutable value record in which every property has a default, so a no-argument instance holds
 * only nulls and zeros.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolDolumKurye(
    val kurye: String? = null,
    val dolum: Int = 0,
    val ort_dk: Double? = null,
    val fazla_dk: Int? = null,
    val bekleyen_siparis: Int = 0,
    val bekleme_dk: Int? = null,
    val dk_etki: Double? = null,
    val dys_kazanc: Double? = null
)

/*
 * Report result: success flag, optional message, totals and PrimKurye entries.
 */
package com.dorvano.getirmobiltakip.model

/**
 * kuryeler defaults to empty yet may be null.
 */
data class PrimRaporResponse(
    val success: Boolean = false,
    val message: String? = null,
    val ay: String? = "",
    val ay_kalan_gun: Int = 0,
    val kural: PrimKural? = null,
    val toplam_siparis: Int = 0,
    val toplam_prim: Double = 0.0,
    val toplam_hakedis: Double = 0.0,
    val kuryeler: List<PrimKurye>? = emptyList()
)

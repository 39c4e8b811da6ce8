/*
 * Immutable value record: siparis and gec60 are non-null integers that default to zero, and every
 * other field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKuryeSure(
    val kurye: String? = null, val siparis: Int = 0, val ort: Double? = null, val ekip_ort: Double? = null,
    val fark: Double? = null, val bekleme_ort: Double? = null, val yol_ort: Double? = null,
    val gec60: Int = 0, val dk_etki: Double? = null, val dys_kazanc: Double? = null,
)

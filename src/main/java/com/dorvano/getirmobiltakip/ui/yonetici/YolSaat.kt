/*
 * Immutable record of one nullable String and eight nullable Doubles, all defaulting to null, so
 * callers set only the values they have.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolSaat(
    val saat: String? = null,
    val gunluk_siparis: Double? = null,
    val ort_sure: Double? = null,
    val ort_bekleme: Double? = null,
    val plan: Double? = null,
    val sahada: Double? = null,
    val fark: Double? = null,
    val dk_etki: Double? = null,
    val dys_kazanc: Double? = null,
)

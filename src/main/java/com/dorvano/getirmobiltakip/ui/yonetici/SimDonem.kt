/*
 * Holds immutable values that all default to null, so any one left unset when built reads as null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimDonem(
    val gun: Int? = null,
    val mevcut_ort: Double? = null,
    val tahmini_yeni_ort: Double? = null,
    val fark: Double? = null,
    val mevcut_harf: String? = null,
    val yeni_harf: String? = null,
    val bugun_100_olsa: Double? = null,
    val a_plus_icin_gun: Int? = null
)

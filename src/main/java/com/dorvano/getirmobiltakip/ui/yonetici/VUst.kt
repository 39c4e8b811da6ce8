/*
 * Numeric record where unset values read 0.0, except sonraki10_sinir, which stays null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VUst(
    val barem: Double = 0.0,
    val marj_dk: Double = 0.0,
    val dys_kayip: Double = 0.0,
    val sonraki10_sinir: Double? = null
)

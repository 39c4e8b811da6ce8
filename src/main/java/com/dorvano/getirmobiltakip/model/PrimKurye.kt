/*
 * Holds one entry's counts, target and weekend figures and total earnings.
 */
package com.dorvano.getirmobiltakip.model

/**
 * All parameters default, so construction needs no arguments.
 */
data class PrimKurye(
    val ad: String? = "",
    val siparis: Int = 0,
    val hedef_yuzde: Int = 0,
    val hedefe_kalan: Int = 0,
    val hedef_primi: Double = 0.0,
    val hafta_sonu_gun: Int = 0,
    val hafta_sonu_primi: Double = 0.0,
    val toplam_kazanc: Double = 0.0,
    val sas: Double? = null,
    val rutbe: String? = null
)

/*
 * Holds one sebep entry: an Int siparis that defaults to zero, with the remaining strings and
 * doubles nullable and defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VSebep(
    val sebep: String? = null,
    val ikon: String? = null,
    val ad: String? = null,
    val aciklama: String? = null,
    val siparis: Int = 0,
    val pay_pct: Double? = null,
    val fazla_dk: Double? = null,
    val ort_fazla: Double? = null,
    val dk_etki: Double? = null,
    val dys_kazanc: Double? = null
)

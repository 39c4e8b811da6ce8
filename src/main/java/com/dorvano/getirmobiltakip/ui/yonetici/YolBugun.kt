/*
 * Plain data holder of four Doubles, one Int and one String, all nullable and null by default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolBugun(
    val dys_skoru: Double? = null,
    val harf_notu: String? = null,
    val order_count: Int? = null,
    val sure: Double? = null,
    val sas: Double? = null,
    val plan_uyum_pct: Double? = null
)

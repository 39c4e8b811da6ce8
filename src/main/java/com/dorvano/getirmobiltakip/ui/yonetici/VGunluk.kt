/*
 * Data holder for one day: an Int gun plus nullable Double lists and totals, with every field
 * defaulted.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VGunluk(
    val gun: Int = 0,
    val atanan: List<Double>? = null,
    val plan: List<Double>? = null,
    val ihtiyac: List<Double>? = null,
    val plan_eksik_saat: Int? = null,
    val plan_eksik_kurye_saat: Double? = null,
    val kurye_saat: Double? = null,
    val plan_saat: Double? = null
)

package com.dorvano.getirmobiltakip.ui.yonetici

/** One period of the comparison; counts fall back to 0, averages and rates stay null when absent. */
data class KDonem(
    val bas: String? = null,
    val bit: String? = null,
    val siparis: Int = 0,
    val gunluk_ort: Double? = null,
    val ort_sure: Double? = null,
    val gecikme_orani: Double? = null,
    val iptal_orani: Double? = null,
    val dys_ort: Double? = null,
    val kurye_sayisi: Int = 0,
    val seri: List<KuryeGun>? = null,
)

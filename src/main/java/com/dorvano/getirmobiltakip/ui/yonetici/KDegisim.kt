package com.dorvano.getirmobiltakip.ui.yonetici

/** Change between the two periods per metric; null means no change can be given. */
data class KDegisim(
    val siparis: Double? = null,
    val gunluk_ort: Double? = null,
    val ort_sure: Double? = null,
    val gecikme_orani: Double? = null,
    val iptal_orani: Double? = null,
    val dys_ort: Double? = null,
    val kurye_sayisi: Double? = null,
)

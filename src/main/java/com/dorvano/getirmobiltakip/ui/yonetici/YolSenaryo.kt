/*
 * Most fields are nullable and default to null, but etkilenen_gun is a non-null Int starting at 0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolSenaryo(
    val ad: String? = null,
    val kazanc: Double? = null,
    val yeni_ort: Double? = null,
    val yeni_harf: String? = null,
    val etkilenen_gun: Int = 0,
)

/*
 * One row of YolKriterBugun: four optional numbers, an optional ad, and tam defaulting to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKriterSatir(
    val ad: String? = null,
    val dusen_puan: Double? = null,
    val bugun_puan: Double? = null,
    val ort_etki: Double? = null,
    val kazanc_ort: Double? = null,
    val tam: Boolean = false
)

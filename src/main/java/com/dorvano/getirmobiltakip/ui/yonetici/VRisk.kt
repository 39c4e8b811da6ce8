/*
 * Holds Int counts that default to zero, plus nullable lists of strings and of VTakilan entries.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VRisk(
    val havuz: Int = 0,
    val havuz_en_uzun_dk: Double? = null,
    val dolumda: List<String>? = null,
    val takilan: List<VTakilan>? = null,
    val musait: Int = 0,
    val kurye: Int = 0
)

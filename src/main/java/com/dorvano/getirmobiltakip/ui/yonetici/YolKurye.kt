/*
 * Groups the sure and sas lists, ekip_ort and barem, all nullable with null defaults.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKurye(
    val sure: List<YolKuryeSure>? = null,
    val sas: List<YolKuryeSas>? = null,
    val ekip_ort: Double? = null,
    val barem: YolBarem? = null
)

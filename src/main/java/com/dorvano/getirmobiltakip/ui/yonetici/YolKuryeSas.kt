/*
 * Immutable per-kurye record in which every field has a default, so it can be built without
 * arguments.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKuryeSas(
    val kurye: String? = null, val siparis: Int = 0, val yol_ort: Double? = null, val ekip_yol: Double? = null,
    val sas: Double? = null, val fark: Double? = null, val dys_kazanc: Double? = null,
)

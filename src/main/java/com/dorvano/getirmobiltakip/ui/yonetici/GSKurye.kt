/*
 * Courier row: siparis defaults to zero, all other fields null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GSKurye(
    val ad: String? = null,
    val siparis: Int = 0,
    val ort_sure: Double? = null,
    val sas: Double? = null,
    val damacana: Int? = null,
)

/*
 * Groups six nullable numbers, each null unless given, for one record.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * As a data class, equality and copy cover all six fields.
 */
data class KuryeBugun(
    val siparis: Int?   = null,
    val toplam: Int?    = null,
    val ort_sure: Double? = null,
    val ort_depo: Double? = null,
    val sas: Double?    = null,
    val damacana: Int?  = null,
)

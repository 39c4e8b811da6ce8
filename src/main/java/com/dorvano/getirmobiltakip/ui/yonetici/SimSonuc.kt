/*
 * Holds a simulation result in eight Double fields plus the String harf, each defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimSonuc(
    val dys: Double? = null, val dds: Double? = null, val harf: String? = null,
    val sure_puani: Double? = null, val sas_puani: Double? = null,
    val plan_puani: Double? = null, val iptal_puani: Double? = null,
    val hata_puani: Double? = null, val depo_perf: Double? = null
)

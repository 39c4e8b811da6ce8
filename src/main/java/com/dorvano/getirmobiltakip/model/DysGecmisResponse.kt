/*
 * Holds one history result: a success flag, an optional message, a day window, averages and
 * totals, plus lists of DusecekGun and DysGunKaydi entries.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every field has a default, so an empty construction gives success false, days 60, zero totals
 * and empty lists.
 */
data class DysGecmisResponse(
    val success: Boolean = false,
    val message: String? = null,
    val days: Int = 60,
    val resmi_donem: ResmiDonem? = null,
    val avg_dys: Double? = null,
    val avg_dds: Double? = null,
    val total_orders: Int = 0,
    val total_days: Int = 0,
    val dusecek: List<DusecekGun>? = emptyList(),
    val records: List<DysGunKaydi>? = emptyList()
)

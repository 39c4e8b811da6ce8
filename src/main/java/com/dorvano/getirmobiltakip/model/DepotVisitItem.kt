/*
 * Immutable record of one visit: only ziyaret_no is required, while time strings default to a dash
 * and durations to zero.
 */
package com.dorvano.getirmobiltakip.model

data class DepotVisitItem(
    val ziyaret_no: Int,
    val gidis_saat: String? = "—",
    val varis_saat: String? = "—",
    val bitis_saat: String? = "—",
    val gidis_dk: Double? = 0.0,
    val depo_dk: Double? = 0.0,
    val sure_dk: Double? = 0.0,
    val tamamlandi: Boolean? = false,
)

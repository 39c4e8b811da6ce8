/*
 * Holds one courier's name, counts, averages and a boolean flag; every field is nullable but
 * defaults to an empty string, zero or false when omitted.
 */
package com.dorvano.getirmobiltakip.model

data class AdminClosingCourier(
    val courier_name: String? = "",
    val order_count: Int? = 0,
    val avg_yolda_dk: Double? = 0.0,
    val avg_depo_dk: Double? = 0.0,
    val sas: Double? = 0.0,
    val late_30_count: Int? = 0,
    val prime_earned: Boolean? = false
)

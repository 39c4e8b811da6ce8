/*
 * Holds a record with a date string and numeric counts and amounts, as an immutable data class of
 * nullable fields.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Defaults of zero, or an empty date, apply only when an argument is omitted, so readers must
 * still handle null in every field.
 */
data class FuelDailyItem(
    val date: String? = "",
    val orders: Int? = 0,
    val extra: Int? = 0,
    val total_km: Double? = 0.0,
    val in_order_km: Double? = 0.0,
    val relocation_km: Double? = 0.0,
    val estimated_liters: Double? = 0.0,
    val estimated_fuel_cost_tl: Double? = 0.0,
    val packet_earnings_tl: Double? = 0.0,
    val extra_earnings_tl: Double? = 0.0,
    val prime_bonus_tl: Double? = 0.0,
    val gross_earnings_tl: Double? = 0.0,
    val net_earnings_tl: Double? = 0.0
)

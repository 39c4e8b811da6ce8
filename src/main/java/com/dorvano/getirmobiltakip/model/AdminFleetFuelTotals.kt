/*
 * Holds fleet-wide order counts, distances, fuel estimates and earnings as nullable numbers that
 * default to zero, so readers must still handle explicit nulls.
 */
package com.dorvano.getirmobiltakip.model

data class AdminFleetFuelTotals(
    val total_orders: Int? = 0,
    val total_extra: Int? = 0,
    val total_km: Double? = 0.0,
    val in_order_km: Double? = 0.0,
    val relocation_km: Double? = 0.0,
    val estimated_liters: Double? = 0.0,
    val estimated_fuel_cost_tl: Double? = 0.0,
    val gross_earnings_tl: Double? = 0.0,
    val net_earnings_tl: Double? = 0.0
)

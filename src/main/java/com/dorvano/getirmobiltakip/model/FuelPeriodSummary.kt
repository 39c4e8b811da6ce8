/*
 * Holds one courier's fuel and earnings figures for a period: fuel settings, order and extra
 * counts, distances, estimated and logged fuel, and the parts of earnings. It computes nothing
 * itself, so every figure must arrive already set.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every field is nullable yet has a default, so readers must still handle null; only fuel_type and
 * effective_liter_price default to non-zero values, and the rest default to zero, empty or false.
 */
data class FuelPeriodSummary(
    val courier_name: String? = "",
    val fuel_type: String? = "Motorin",
    val liters_per_100km: Double? = 0.0,
    val effective_liter_price: Double? = 96.7,
    val is_configured: Boolean? = false,
    val order_count: Int? = 0,
    val extra_count: Int? = 0,
    val sas_score: Double? = 0.0,
    val packet_unit_price: Double? = 0.0,
    val extra_unit_price: Double? = 0.0,
    val in_order_km: Double? = 0.0,
    val relocation_km: Double? = 0.0,
    val total_km: Double? = 0.0,
    val estimated_liters: Double? = 0.0,
    val estimated_fuel_cost_tl: Double? = 0.0,
    val cost_per_order_tl: Double? = 0.0,
    val packet_earnings_tl: Double? = 0.0,
    val extra_earnings_tl: Double? = 0.0,
    val weekend_bonus_tl: Double? = 0.0,
    val target_bonus_tl: Double? = 0.0,
    val prime_bonus_tl: Double? = 0.0,
    val gross_earnings_tl: Double? = 0.0,
    val net_earnings_tl: Double? = 0.0,
    val logged_fuel_tl: Double? = 0.0,
    val logged_fuel_liters: Double? = 0.0,
    val logged_fuel_count: Int? = 0
)

/*
 * Bundles a success flag with a fuel profile, prices, period summaries, logs and a daily
 * breakdown.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Only success lacks a default, so every construction must pass it.
 */
data class FuelSummaryResponse(
    val success: Boolean,
    val courier_name: String? = "",
    val profile: FuelProfileData? = null,
    val fuel_prices: FuelPricesData? = null,
    val today: FuelPeriodSummary? = null,
    val week: FuelPeriodSummary? = null,
    val month: FuelPeriodSummary? = null,
    val logs: List<FuelLogItem>? = emptyList(),
    val daily_breakdown: List<FuelDailyItem>? = emptyList(),
    val message: String? = null
)

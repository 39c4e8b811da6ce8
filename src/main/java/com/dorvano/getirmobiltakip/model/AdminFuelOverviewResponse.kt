/*
 * Groups one period's fuel prices, fleet totals and per-courier summaries; only success is
 * required, and period defaults to month.
 */
package com.dorvano.getirmobiltakip.model

data class AdminFuelOverviewResponse(
    val success: Boolean,
    val period: String? = "month",
    val start_date: String? = "",
    val end_date: String? = "",
    val fuel_prices: FuelPricesData? = null,
    val fleet_totals: AdminFleetFuelTotals? = null,
    val couriers: List<FuelPeriodSummary>? = emptyList()
)

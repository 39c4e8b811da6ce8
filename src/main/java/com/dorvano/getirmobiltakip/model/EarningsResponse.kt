/*
 * Carries one period's earnings totals and DailyEarning entries; only period, months and
 * period_extra accept null, period_extra defaulting to 0.
 */
package com.dorvano.getirmobiltakip.model

data class EarningsResponse(
    val success: Boolean,
    val period: String?,
    val months: List<String>?,
    val monthly_earnings: Double,
    val period_orders: Int,
    val period_extra: Int? = 0,
    val period_prime_bonus: Double,
    val sas_score: Double,
    val packet_unit_price: Double,
    val daily_breakdown: List<DailyEarning>
)

/*
 * Groups earnings, two projections, recommendation text, day counts and averages.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every value must be supplied; none default.
 */
data class ProjectionDetail(
    val current_earnings: Double,
    val current_projection: Double,
    val recommended_projection: Double,
    val recommendation_text: String,
    val remaining_days: Int,
    val worked_days: Int,
    val avg_daily_orders: Int,
    val current_sas: Double
)

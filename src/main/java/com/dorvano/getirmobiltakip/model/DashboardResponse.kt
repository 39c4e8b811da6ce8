/*
 * Pairs a success flag with dashboard data and a message, either possibly null.
 */
package com.dorvano.getirmobiltakip.model

data class DashboardResponse(
    val success: Boolean,
    val data: DashboardData?,
    val message: String?
)

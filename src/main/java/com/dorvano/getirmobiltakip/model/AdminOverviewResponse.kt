/*
 * Bundles a required success flag with optional sections: live pool, dys_live, warehouse, depot
 * today, daily closing and system status, plus an optional message.
 */
package com.dorvano.getirmobiltakip.model

data class AdminOverviewResponse(
    val success: Boolean,
    val server_time: String? = "",
    val live_pool: AdminLivePool?,
    val dys_live: AdminDysLive?,
    val warehouse: AdminWarehouseSummary?,
    val depot_today: AdminDepotToday?,
    val daily_closing: AdminDailyClosing?,
    val system_status: AdminSystemStatus?,
    val message: String? = null
)

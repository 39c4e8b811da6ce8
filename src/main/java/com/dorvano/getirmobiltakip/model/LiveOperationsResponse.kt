/*
 * Holds a courier's live snapshot: status, active order, vehicle inventory, depot visits today,
 * break minutes, pool summary and server time.
 */
package com.dorvano.getirmobiltakip.model

data class LiveOperationsResponse(
    val success: Boolean,
    val courier_name: String?,
    val courier_status: CourierLiveStatus?,
    val active_order: ActiveOrderLive?,
    val vehicle_inventory: VehicleInventoryLive?,
    val depot_visits_today: DepotVisitsToday?,
    val break_minutes_today: Double? = 0.0,
    val pool_summary: PoolSummaryMini?,
    val server_time: String?,
    val message: String? = null
)

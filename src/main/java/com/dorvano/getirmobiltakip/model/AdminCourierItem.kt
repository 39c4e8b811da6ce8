/*
 * Holds one courier's status, speed, order count, vehicle plate and refill data, including a
 * nested list of RefillPrepItem entries, as an immutable value.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every property is nullable with a default, so an omitted argument takes the default but an
 * explicit null stays null, and readers must still null-check.
 */
data class AdminCourierItem(
    val courier_id: String?    = "",
    val name: String?          = "Kurye",
    val status: String?        = "Müsait",
    val status_duration_formatted: String? = "-",
    val speed: Double?         = 0.0,
    val today_orders: Int?     = 0,
    val vehicle_plate: String?         = "N/A",
    val damacana_count: Int?           = 0,
    val estimated_remaining_orders: Int? = 0,
    val refill_urgency: String?        = "OK",
    val refill_prep_list: List<RefillPrepItem>? = emptyList()
)

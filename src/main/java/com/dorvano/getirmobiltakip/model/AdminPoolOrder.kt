/*
 * Describes one waiting pool order, with customer, timing, urgency, risk, slot and product
 * details.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Only order_id has no default; other fields fall back to values like "Müşteri" or an empty
 * product list when omitted, but an explicit null stays null. Waiting time is kept as three
 * separate fields that the class never converts between.
 */
data class AdminPoolOrder(
    val order_id: String,
    val client_name: String? = "Müşteri",
    val client_address: String? = "",
    val waiting_sec: Int? = 0,
    val waiting_min: Double? = 0.0,
    val waiting_formatted: String? = "0 dk",
    val urgency: String? = "normal",
    val est_road_min: Double? = 12.0,
    val projected_total_min: Double? = 12.0,
    val dys_remaining_min: Double? = 23.0,
    val dys_risk_level: String? = "NORMAL",
    val is_slotted: Boolean? = false,
    val slot_info: String? = "",
    val products: List<LiveProductItem>? = emptyList(),
    val damacana_count: Int? = 0,
    val checkout_time: String? = ""
)

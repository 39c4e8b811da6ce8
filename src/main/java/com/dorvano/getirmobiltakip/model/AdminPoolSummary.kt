package com.dorvano.getirmobiltakip.model

/**
 * Jenerik havuz metrikleri.
 */
data class AdminPoolSummary(
    val total_active_orders: Int? = 0,
    val total_pool: Int? = 0,
    val total_all_orders: Int? = 0,
    val critical_pool: Int? = 0,
    val dys_critical_count: Int? = 0,
    val dys_warning_count: Int? = 0,
    val slotted_pool: Int? = 0,
    val avg_wait_min: Double? = 0.0,
    val active_couriers_total: Int? = 0,
    val offline_couriers_total: Int? = 0,
    val onway_count: Int? = 0,
    val at_address_count: Int? = 0,
    val depot_count: Int? = 0,
    val idle_count: Int? = 0,
    val server_time: String? = ""
)

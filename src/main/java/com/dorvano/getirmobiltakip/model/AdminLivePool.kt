/*
 * Bundles a live admin snapshot of orders, couriers and the refill queue; summary has no default
 * and must be passed, while the lists default to empty.
 */
package com.dorvano.getirmobiltakip.model

data class AdminLivePool(
    val success: Boolean? = true,
    val summary: AdminPoolSummary?,
    val active_orders: List<ActiveOrderLive>? = emptyList(),
    val pool_orders: List<AdminPoolOrder>? = emptyList(),
    val couriers: List<AdminCourierItem>? = emptyList(),
    val offline_couriers: List<AdminCourierItem>? = emptyList(),
    val refill_queue: List<AdminRefillQueueItem>? = emptyList()
)

/*
 * Four nullable counts, each defaulting to zero when not supplied.
 */
package com.dorvano.getirmobiltakip.model

data class PoolSummaryMini(
    val pool_waiting_count: Int? = 0,
    val active_delivery_count: Int? = 0,
    val depot_couriers_count: Int? = 0,
    val dys_critical_count: Int? = 0
)

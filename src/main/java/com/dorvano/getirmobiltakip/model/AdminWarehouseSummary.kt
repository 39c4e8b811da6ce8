/*
 * Bundles slotted shortages, a shortage summary and vehicle inventories; each list is nullable and
 * defaults to empty.
 */
package com.dorvano.getirmobiltakip.model

data class AdminWarehouseSummary(
    val slotted_shortages:   List<AdminSlottedShortage>? = emptyList(),
    val shortage_summary:    List<AdminShortageSummaryItem>? = emptyList(),
    val vehicle_inventories: List<VehicleInventoryLive>? = emptyList(),
)

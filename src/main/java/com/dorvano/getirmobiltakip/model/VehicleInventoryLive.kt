package com.dorvano.getirmobiltakip.model

// Araç Envanteri
data class VehicleInventoryLive(
    val plate: String? = "N/A",
    val courier_name: String? = "",
    val courier_status: String? = "",
    val damacana_count: Int? = 0,
    val total_full_items: Int? = 0,
    val total_full_count: Int? = 0,
    val total_empty_items: Int? = 0,
    val total_empty_count: Int? = 0,
    val estimated_remaining_orders: Int? = 0,
    val refill_urgency: String? = "OK",
    val stock_items: List<StockItemInfo>? = emptyList(),
    val empty_items: List<EmptyItemInfo>? = emptyList(),
    val refill_prep_list: List<RefillPrepItem>? = emptyList()
)

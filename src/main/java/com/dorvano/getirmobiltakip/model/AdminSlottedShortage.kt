package com.dorvano.getirmobiltakip.model

/** Bir slotlu sipariş acigi. */
data class AdminSlottedShortage(
    val order_id: String? = "",
    val client_name: String? = "",
    val slot_info: String? = "",
    val missing_items: List<AdminMissingItem>? = emptyList()
)

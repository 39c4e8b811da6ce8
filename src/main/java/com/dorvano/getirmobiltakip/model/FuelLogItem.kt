/*
 * Plain data holder for one fuel log entry, with equality and copy generated by the data class.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Only id is required; the other fields are nullable, default to empty, zero or "courier", and may
 * still be set to null.
 */
data class FuelLogItem(
    val id: Int,
    val courier_name: String? = "",
    val log_date: String? = "",
    val amount_tl: Double? = 0.0,
    val liters: Double? = 0.0,
    val liter_price: Double? = 0.0,
    val note: String? = "",
    val created_by: String? = "courier"
)

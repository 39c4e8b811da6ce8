/*
 * Immutable data class holding one order's values, with equality, hashing and copy based on those
 * values.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Only the first four fields are required; the rest are nullable and default to null, except
 * is_slotted, which defaults to false.
 */
data class OrderSummary(
    val order_id: String,
    val time: String,
    val status: String,
    val extra_count: Int,
    val customerName: String? = null,
    val full_address: String? = null,
    val apt_no: String? = null,
    val floor: String? = null,
    val door_no: String? = null,
    val address_note: String? = null,
    val vehicle_plate: String? = null,
    val is_slotted: Boolean? = false,
    val client_lat: Double? = null,
    val client_lon: Double? = null,
    val products: String? = null,
    val earnings: Double? = null,
    val yolda_gecen_dk: Double? = null,
    val depoda_gecen_dk: Double? = null,
    val total_km: Double? = null,
    val delivery_time: String? = null
)

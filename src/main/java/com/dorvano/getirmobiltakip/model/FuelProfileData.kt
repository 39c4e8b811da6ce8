/*
 * Holds one courier's fuel settings and vehicle details; every field is nullable and has a default
 * that applies when its argument is omitted.
 */
package com.dorvano.getirmobiltakip.model

data class FuelProfileData(
    val courier_name: String? = "",
    val fuel_type: String? = "Motorin",
    val liters_per_100km: Double? = 0.0,
    val custom_liter_price: Double? = 0.0,
    val effective_liter_price: Double? = 44.65,
    val is_configured: Boolean? = false,
    val updated_at: String? = "",
    val vehicleType: String? = "",
    val vehicleModel: String? = ""
)

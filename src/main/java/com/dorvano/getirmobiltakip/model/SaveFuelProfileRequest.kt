/*
 * Request body with fuel consumption per 100 km, fuel type and custom liter price.
 */
package com.dorvano.getirmobiltakip.model

data class SaveFuelProfileRequest(
    val liters_per_100km:   Double,
    val fuel_type:          String = "Motorin",
    val custom_liter_price: Double = 0.0
)

/*
 * Bundles a required amount_tl with liters and note, which default to zero and empty.
 */
package com.dorvano.getirmobiltakip.model

data class AddFuelLogRequest(
    val amount_tl: Double,
    val liters: Double = 0.0,
    val note: String = ""
)

/*
 * Result of adding a fuel log: a success flag, plus an optional message and log entry that default
 * to null.
 */
package com.dorvano.getirmobiltakip.model

data class AddFuelLogResponse(
    val success: Boolean,
    val message: String? = null,
    val log: FuelLogItem? = null
)

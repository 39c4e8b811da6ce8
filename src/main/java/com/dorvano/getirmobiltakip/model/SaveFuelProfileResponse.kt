/*
 * Save result with success flag, optional message and the saved profile when returned.
 */
package com.dorvano.getirmobiltakip.model

data class SaveFuelProfileResponse(
    val success: Boolean,
    val message: String? = null,
    val profile: FuelProfileData? = null
)

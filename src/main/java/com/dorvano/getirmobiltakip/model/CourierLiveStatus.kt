/*
 * All six fields are nullable with defaults, for example status "Müsait" and plate "N/A".
 */
package com.dorvano.getirmobiltakip.model

data class CourierLiveStatus(
    val status: String? = "Müsait",
    val status_code: Int? = 0,
    val status_duration_formatted: String? = "-",
    val speed: Double? = 0.0,
    val plate: String? = "N/A",
    val is_active: Boolean? = false
)

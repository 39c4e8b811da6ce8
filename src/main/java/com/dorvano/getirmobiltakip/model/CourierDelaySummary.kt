/*
 * All counts and averages are nullable and default to zero, so readers must null-check.
 */
package com.dorvano.getirmobiltakip.model

data class CourierDelaySummary(
    val toplam_ihlal: Int? = 0,
    val yolda_ihlal: Int? = 0,
    val adreste_ihlal: Int? = 0,
    val ortalama_yolda: Double? = 0.0,
    val ortalama_adreste: Double? = 0.0
)

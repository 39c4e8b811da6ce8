/*
 * Holds per-type fuel prices with a source label and update time.
 */
package com.dorvano.getirmobiltakip.model

data class FuelPricesData(
    val Motorin: Double? = 96.70,
    val Benzin: Double? = 79.60,
    val LPG: Double? = 41.20,
    val source: String? = "Canlı Pompa Fiyatı",
    val updated_at: String? = ""
)

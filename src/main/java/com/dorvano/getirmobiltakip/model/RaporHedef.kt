/*
 * Immutable record: kalan_gun_ortalamasi defaults to null and both flags default to false.
 */
package com.dorvano.getirmobiltakip.model

data class RaporHedef(
    val harf: String? = "",
    val esik: Double = 0.0,
    val kalan_gun_ortalamasi: Double? = null,
    val ulasilabilir: Boolean = false,
    val tamam: Boolean = false
)

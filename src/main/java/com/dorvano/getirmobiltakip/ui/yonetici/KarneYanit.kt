/*
 * Response record with a success flag and a nullable KarneKurye list; gun is 7 when not given.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KarneYanit(
    val success: Boolean = false,
    val message: String? = null,
    val gun: Int = 7,
    val bas: String? = null,
    val bit: String? = null,
    val gecikme_esik: Double? = null,
    val kuryeler: List<KarneKurye>? = null
)

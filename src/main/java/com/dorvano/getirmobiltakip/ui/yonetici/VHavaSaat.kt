/*
 * saat defaults to 0 and yagisli to false; the other fields are nullable.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VHavaSaat(
    val saat: Int = 0,
    val ikon: String? = null,
    val sicaklik: Double? = null,
    val yagisli: Boolean = false,
    val yagis: Double? = null
)

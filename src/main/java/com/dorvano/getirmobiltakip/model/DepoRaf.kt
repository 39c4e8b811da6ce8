/*
 * Describes one shelf entry, where esik, saatlik_tuketim and biter_saat default to null rather
 * than zero.
 */
package com.dorvano.getirmobiltakip.model

data class DepoRaf(
    val ad: String? = "",
    val kisa: String? = "",
    val adet: Int = 0,
    val esik: Int? = null,
    val kritik: Boolean = false,
    val saatlik_tuketim: Double? = null,
    val biter_saat: Double? = null
)

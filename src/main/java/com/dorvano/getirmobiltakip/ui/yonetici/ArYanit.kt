/*
 * Response with success defaulting to true, three optional message strings, and nested ozet,
 * uyarilar and araclar that default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class ArYanit(
    val success: Boolean = true,
    val tanimli: Boolean = false,
    val zaman: Double? = null,
    val hata: String? = null,
    val error: String? = null,
    val message: String? = null,

    val ozet: ArOzet? = null,
    val uyarilar: List<ArUyari>? = null,
    val araclar: List<ArArac>? = null,
)

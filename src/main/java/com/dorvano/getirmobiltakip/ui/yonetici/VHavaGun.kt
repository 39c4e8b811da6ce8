/*
 * Bundles an optional VHavaSaat list, an Int list, carpan, two strings and a VEksik list; each
 * defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VHavaGun(
    val saatler: List<VHavaSaat>? = null,
    val yagisli_saatler: List<Int>? = null,
    val carpan: Double? = null,
    val yontem: String? = null,
    val metin: String? = null,
    val kurye_eksik: List<VEksik>? = null
)

/*
 * Pairs a nullable raf value with an adet count that defaults to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class RafAdet(
    val raf: String? = null,
    val adet: Int = 0
)

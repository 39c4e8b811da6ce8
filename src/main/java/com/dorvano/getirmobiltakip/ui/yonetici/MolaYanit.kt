/*
 * Wraps a MolaKurye list and one MolaOzet with a success flag that defaults to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class MolaYanit(
    val success: Boolean = false,
    val message: String? = null,
    val tarih: String? = null,
    val kuryeler: List<MolaKurye>? = null,
    val ozet: MolaOzet? = null
)

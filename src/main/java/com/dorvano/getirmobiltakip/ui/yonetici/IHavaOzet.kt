/*
 * Holds four optional values, each defaulting to null when left out.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IHavaOzet(
    val carpan: Double? = null,
    val yontem: String? = null,
    val yagisli_saatler: List<Int>? = null,
    val metin: String? = null
)

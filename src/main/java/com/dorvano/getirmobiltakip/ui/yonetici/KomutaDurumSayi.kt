/*
 * Holds two nullable strings and a nullable Int, all defaulting to null, so construction may leave
 * out any of them.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KomutaDurumSayi(
    val ad: String? = null,
    val sayi: Int? = null,
    val renk: String? = null
)

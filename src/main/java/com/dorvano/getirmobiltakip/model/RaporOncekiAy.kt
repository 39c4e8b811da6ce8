/*
 * Immutable record whose dys defaults to 0.0 and harf to a dash.
 */
package com.dorvano.getirmobiltakip.model

data class RaporOncekiAy(
    val ay: String? = "",
    val pencere: String? = "",
    val dys: Double = 0.0,
    val harf: String? = "-",
    val kayitli_gun: Int = 0
)

/*
 * Five nullable fields, all defaulting to null, so construction needs no arguments.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolResmi(
    val dys: Double? = null,
    val letter: String? = null,
    val start: String? = null,
    val end: String? = null,
    val rank: Int? = null,
)

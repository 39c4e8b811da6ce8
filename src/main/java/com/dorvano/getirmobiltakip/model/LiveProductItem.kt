/*
 * One named product with a count; the nullable is_damacana flag defaults to false.
 */
package com.dorvano.getirmobiltakip.model

data class LiveProductItem(
    val name: String,
    val count: Int,
    val is_damacana: Boolean? = false
)

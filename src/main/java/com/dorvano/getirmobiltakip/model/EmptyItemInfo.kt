/*
 * Pairs a name with a count defaulting to 0 and an optional quantity.
 */
package com.dorvano.getirmobiltakip.model

data class EmptyItemInfo(
    val name: String,
    val count: Int = 0,
    val quantity: Int? = null
)

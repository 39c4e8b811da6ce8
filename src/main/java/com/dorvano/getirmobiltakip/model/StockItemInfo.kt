/*
 * Only name lacks a default; count falls back to 0, while quantity may stay null.
 */
package com.dorvano.getirmobiltakip.model

data class StockItemInfo(
    val product_id: String? = "",
    val name: String,
    val count: Int = 0,
    val quantity: Int? = null,
    val is_damacana: Boolean? = false,
    val target_max: Int? = 0
)

/*
 * Pairs a success flag with optional orders, stats and message.
 */
package com.dorvano.getirmobiltakip.model

/**
 * No property has a default, so every constructor argument must be supplied.
 */
data class HistoryResponse(
    val success: Boolean,
    val orders: List<OrderSummary>?,
    val stats: HistoryStats?,
    val message: String?
)

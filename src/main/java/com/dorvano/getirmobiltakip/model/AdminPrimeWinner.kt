/*
 * Nullable courier name, order count and prime amount, defaulting to empty or zero.
 */
package com.dorvano.getirmobiltakip.model

data class AdminPrimeWinner(
    val courier_name: String? = "",
    val order_count: Int? = 0,
    val prime_amount: Double? = 0.0
)

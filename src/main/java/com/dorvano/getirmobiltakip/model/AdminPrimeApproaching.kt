/*
 * One courier's order count and remaining count toward a prime, with the limit defaulting to 60.
 */
package com.dorvano.getirmobiltakip.model

data class AdminPrimeApproaching(
    val courier_name: String? = "",
    val order_count: Int? = 0,
    val remaining_for_prime: Int? = 0,
    val prime_limit: Int? = 60,
    val prime_amount: Double? = 0.0
)

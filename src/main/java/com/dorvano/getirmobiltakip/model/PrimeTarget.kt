/*
 * One target: limit, current count, amount and a weekend flag, with no defaults.
 */
package com.dorvano.getirmobiltakip.model

data class PrimeTarget(
    val limit: Int,
    val current: Int,
    val amount: Double,
    val is_weekend: Boolean
)

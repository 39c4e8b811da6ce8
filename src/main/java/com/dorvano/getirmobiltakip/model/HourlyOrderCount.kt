/*
 * Pairs an hour label, kept as a string, with its order count.
 */
package com.dorvano.getirmobiltakip.model

data class HourlyOrderCount(
    val hour: String,
    val count: Int
)

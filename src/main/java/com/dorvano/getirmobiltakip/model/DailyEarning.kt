/*
 * Holds one day's order count, extras, earnings, score, unit price and prime bonus.
 */
package com.dorvano.getirmobiltakip.model

data class DailyEarning(
    val date: String,
    val count: Int,
    val extra: Int,
    val earnings: Double,
    val sas_score: Double,
    val unit_price: Double,
    val prime_earned: Boolean,
    val prime_amount: Double
)

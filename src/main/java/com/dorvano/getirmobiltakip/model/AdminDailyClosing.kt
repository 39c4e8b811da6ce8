/*
 * Holds one day's closing figures: order total, fleet averages, a prime limit and amount, and
 * lists of prime winners, approaching couriers and per-courier rows.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Defaults such as prime_limit 60 and prime_amount 750.0 apply only when an argument is omitted,
 * not when null is passed.
 */
data class AdminDailyClosing(
    val date: String?                  = "",
    val total_orders: Int?             = 0,
    val fleet_avg_yolda_dk: Double?    = 0.0,
    val fleet_avg_depo_dk: Double?     = 0.0,
    val prime_limit: Int?              = 60,
    val prime_amount: Double?          = 750.0,
    val prime_winners: List<AdminPrimeWinner>?         = emptyList(),
    val prime_approaching: List<AdminPrimeApproaching>?= emptyList(),
    val couriers: List<AdminClosingCourier>?           = emptyList()
)

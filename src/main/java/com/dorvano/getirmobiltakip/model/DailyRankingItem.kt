/*
 * Holds one named entry of a daily ranking, with orders, score and position.
 */
package com.dorvano.getirmobiltakip.model

data class DailyRankingItem(
    val name: String,
    val orders: Int,
    val sas: Double,
    val avg_delivery: Double,
    val position: Int,
    val rank: String,
    val icon: String
)

package com.dorvano.getirmobiltakip.model

// --- Genel Bakış (Dashboard) Modelleri ---
data class DashboardData(
    val daily_orders: Int,
    val daily_km: Double,
    val work_time_min: Double,
    val avg_yolda_today: Double? = 0.0,
    val avg_depo_today: Double? = 0.0,
    val rank: RankInfo,
    val courier_name: String,
    val sas_score: Double,
    val extra_carboys: Int,
    val avg_delivery_time: Double,
    val total_earnings: Double,
    val is_own_vehicle: Boolean? = false,
    val badges: List<BadgeInfo>?,
    val prime_target: PrimeTarget?
)

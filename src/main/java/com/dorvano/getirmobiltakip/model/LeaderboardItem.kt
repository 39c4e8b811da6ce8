package com.dorvano.getirmobiltakip.model

// ── Lider tablosu satırı ───────────────────────────────────────────────────
data class LeaderboardItem(
    val name: String,
    val orders: Int,
    val sas: Double,
    val rank: String,
    val icon: String,
    val color: String,
    val bg: String,
    val position: Int
)

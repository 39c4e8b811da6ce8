package com.dorvano.getirmobiltakip.model

// ═══════════════════════════════════════════════════════════════════
//  RUTBE SİSTEMİ
// ═══════════════════════════════════════════════════════════════════

data class RankInfo(
    val label: String,
    val icon: String,
    val color: String,
    val bg: String,
    val next: NextRankInfo?,
)

package com.dorvano.getirmobiltakip.model

// ═══════════════════════════════════════════════════════════════════
//  RAPOR MODELLERİ
// ═══════════════════════════════════════════════════════════════════

data class RaporAPlus(
    val mevcut: Double = 0.0,
    val harf: String? = "-",
    val eksik_puan: Double = 0.0,
    val a_icin_eksik: Double = 0.0,
    val kaynak: String? = "",
)

package com.dorvano.getirmobiltakip.model

// ── Kriter özet kartı ─────────────────────────────────────────────────────────
data class DdsKriter(
    val anahtar: String? = null,
    val ad: String? = null,
    val agirlik: Int = 0,
    val ort_puan: Double? = null,
    val kayip_dds: Double = 0.0,
    val kayip_dys: Double = 0.0,
    val tam_gun: Int = 0,
    val gun: Int = 0,
    val en_kotu_puan: Double? = null,
    val en_kotu_gun: String? = null
)

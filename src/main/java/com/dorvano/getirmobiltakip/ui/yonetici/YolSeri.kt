package com.dorvano.getirmobiltakip.ui.yonetici

// ── DYS trendi ──
data class YolSeri(
    val tarih: String? = null,
    val dys: Double? = null,
    val resmi: Boolean = false
)

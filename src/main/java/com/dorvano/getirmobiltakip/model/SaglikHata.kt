package com.dorvano.getirmobiltakip.model

// ═══════════════════════════════════════════════════════════════════════════
//  SAĞLIK
// ═══════════════════════════════════════════════════════════════════════════
data class SaglikHata(
    val fonksiyon: String? = "",
    val mesaj:     String? = "",
    val adet:      Int     = 0,
    val son:       String? = "",
    val kritik:    Boolean = false
)

package com.dorvano.getirmobiltakip.model

// ═══════════════════════════════════════════════════════════════════════════
//  REFILL PREP
// ═══════════════════════════════════════════════════════════════════════════
data class RefillPrepItem(
    val product_id:      String?  = "",
    val name:            String,
    val current_count:   Int      = 0,
    val current:         Int?     = null,
    val target_max:      Int      = 0,
    val target:          Int?     = null,
    val need_to_load:    Int      = 0,
    val needed:          Int?     = null,
    val is_damacana:     Boolean? = false
)

package com.dorvano.getirmobiltakip.model

/**
 * Only order_id is required; every other field is nullable despite having a default.
 */
data class DelayViolationItem(
    val order_id: String,
    val courier_name: String? = "",
    val client_name: String? = "Müşteri",
    // 🔥 İhlal detaylarını bekleyecek alanlar
    val yolda_dk: Double? = 0.0,
    val adreste_dk: Double? = 0.0,
    val is_yolda_ihlal: Boolean? = false,
    val is_adreste_ihlal: Boolean? = false,
    val tarih: String? = ""
)

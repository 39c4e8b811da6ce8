/*
 * Holds one order's delay-violation record as a data class: only order_id is required, and every
 * other field is nullable with a default value.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Data class equality compares all fifteen properties, so two items with the same order_id but
 * different timings are unequal.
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
    val tarih: String? = "",
    val warning_type: String? = null,
    val p1_seconds: Int? = null,
    val total_seconds: Int? = null,
    val problem_part1: String? = null,
    val problem_part2: String? = null,
    val ready_time: String? = null,
    val connected_time: String? = null
)

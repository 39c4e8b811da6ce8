package com.dorvano.getirmobiltakip.model

// ──────────────────────────────────────────────
//  KURYE KARNESİ (Scorecard) MODELİ
// ──────────────────────────────────────────────

data class CourierScorecard(
    val name: String? = "",
    val brand_name: String? = null,
    val plate: String? = "---",
    val live_status: String? = "Çevrimdışı",
    val is_online: Boolean? = false,
    val total_orders: Int? = 0,
    val successful_orders: Int? = 0,
    val score: Int? = 80,
    val grade: String? = "A",
    val grade_label: String? = "Başarılı",
    val grade_color: String? = "teal",
    val avg_yolda_dk: Double? = 0.0,
    val min_yolda_dk: Double? = 0.0,
    val max_yolda_dk: Double? = 0.0,
    val avg_depo_dk: Double? = 0.0,
    val min_depo_dk: Double? = 0.0,
    val max_depo_dk: Double? = 0.0,
    val total_km: Double? = 0.0,
    val avg_km_per_order: Double? = 0.0,
    val sas: Double? = 0.0,
    val est_door_dk: Double? = 0.0,
    val long_depot_count: Int? = 0,
    val long_road_count: Int? = 0,
    val total_yolda_hours: Double? = 0.0,
    val total_depo_hours: Double? = 0.0,
    val hourly_list: List<HourlyOrderCount>? = emptyList(),
    val rank: Int? = 0,
    val medal: String? = "-",
    val zaman_puani: Int? = null,
    val teslimat_puani: Int? = null
)

/*
 * Carries one snapshot: overall score and grade, three sub-scores, raw order metrics,
 * AdminDysAction entries, AdminDysDay history and separate today_ fields. Every field is nullable,
 * and all except error and rank default to non-null values.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Building with no arguments gives success and is_today true, letter_grade "A" but today_letter
 * "-", and slotted_compliance_pct 100.0.
 */
data class AdminDysLive(
    val success: Boolean? = true,
    val date: String? = "",
    val is_today: Boolean? = true,
    
    // Status hint
    val status_label: String? = "",
    
    // Core
    val dys_score: Double? = 0.0,
    val letter_grade: String? = "A",
    val grade_title: String? = "",
    
    // Sub-scores
    val dts_score: Double? = 0.0,
    val kds_score: Double? = 0.0,
    val dds_score: Double? = 0.0,
    
    // Raw metrics
    val total_orders: Int? = 0,
    val non_slotted_avg_min: Double? = 0.0,
    val late_orders_count: Int? = 0,
    val slotted_compliance_pct: Double? = 100.0,
    
    val actions: List<AdminDysAction>? = emptyList(),
    val error: String? = null,
    
    // History
    val history: List<AdminDysDay>? = emptyList(),
    
    // Other
    val period_days: Int? = 0,
    val rank: Int? = null,
    
    val today_date: String? = "",
    val today_dys: Double? = 0.0,
    val today_letter: String? = "-",
    val today_label: String? = ""
)

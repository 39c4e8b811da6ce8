package com.dorvano.getirmobiltakip.model

// ── Scorecard Response ───────────────────────────────────────────────────────

data class ScorecardResponse(
    val success: Boolean,
    val range_type: String? = "aylik",
    val range_label: String? = "",
    val scorecard: CourierScorecard?,
    val fleet_summary: FleetSummaryInfo?,
    val delay_summary: CourierDelaySummary?,
    val delays: List<DelayViolationItem>? = emptyList(),
    val message: String? = null
)

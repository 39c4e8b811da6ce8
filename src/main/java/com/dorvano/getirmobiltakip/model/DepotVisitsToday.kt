/*
 * Groups visit records with totals; all fields are nullable and default to an empty list or zero.
 */
package com.dorvano.getirmobiltakip.model

data class DepotVisitsToday(
    val visits: List<DepotVisitItem>? = emptyList(),
    val total_dk: Double? = 0.0,
    val visit_count: Int? = 0,
)

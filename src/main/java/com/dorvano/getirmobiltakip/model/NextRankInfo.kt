/*
 * Holds the next rank's label, the diff_sas and diff_orders gaps, and a progress number.
 */
package com.dorvano.getirmobiltakip.model

data class NextRankInfo(
    val label: String,
    val diff_sas: Double,
    val diff_orders: Int,
    val progress: Int
)

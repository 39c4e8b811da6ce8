/*
 * Holds one dated score and grade; fields are nullable, defaulting to empty, zero or "-".
 */
package com.dorvano.getirmobiltakip.model

data class AdminDysDay(
    val date: String? = "",
    val dys_score: Double? = 0.0,
    val letter_grade: String? = "-"
)

/*
 * Holds one action entry; every field is nullable, with a non-null default.
 */
package com.dorvano.getirmobiltakip.model

data class AdminDysAction(
    val priority: String? = "ORTA",
    val metric: String? = "",
    val title: String? = "",
    val detail: String? = "",
    val gain_points: Double? = 0.0
)

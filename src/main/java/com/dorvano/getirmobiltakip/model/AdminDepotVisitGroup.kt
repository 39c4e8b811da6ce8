/*
 * Stores a kurye's depot visits alongside a separate toplam_dk value that is kept as given, not
 * computed from them.
 */
package com.dorvano.getirmobiltakip.model

data class AdminDepotVisitGroup(
    val kurye: String?               = "",
    val toplam_dk: Double?           = 0.0,
    val ziyaretler: List<DepotVisitItem>? = emptyList()
)

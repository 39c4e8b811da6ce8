package com.dorvano.getirmobiltakip.model

/** Eksik ozetindeki bir urun satiri. */
data class AdminShortageSummaryItem(
    val name: String? = "",
    val total_required: Int? = 0,
    val available_in_depot: Int? = 0,
    val deficit: Int? = 0
)

package com.dorvano.getirmobiltakip.model

/** Dolum bekleme kuyrugundaki tek kayit. */
data class AdminRefillQueueItem(
    val plate: String? = "",
    val courier_name: String? = "",
    val status: String? = "",
    val status_code: Int? = null,
    val damacana_count: Int? = 0,
    val refill_urgency: String? = "OK",
    val refill_prep_list: List<RefillPrepItem>? = emptyList()
)

package com.dorvano.getirmobiltakip.ui.yonetici

/** One hour of the hourly chart; every value may be null, which is drawn as 0 or not at all. */
data class KomutaSaat(
    val isYuku: Double? = null,
    val durum: String? = null,
    val plan: Int? = null,
    val gereken: Int? = null,
    val sahada: Double? = null,
)

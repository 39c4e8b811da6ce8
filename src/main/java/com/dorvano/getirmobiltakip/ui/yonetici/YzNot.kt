package com.dorvano.getirmobiltakip.ui.yonetici

/** Yapay zekâ notu. */
data class YzNot(
    val etiketler: List<String>? = null,
    val zor: Boolean? = null,
    val ozet: String? = null
)

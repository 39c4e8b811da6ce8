package com.dorvano.getirmobiltakip.ui.yonetici

/** Bir kuryenin vardiya bilgisi. */
data class KuryeVardiya(
    val metin: String? = null,
    val izin: Boolean = false,
    val taslak: Boolean = false,
)

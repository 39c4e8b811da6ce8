package com.dorvano.getirmobiltakip.ui.yonetici

/** Bir kuryenin siparişi. */
data class KuryeSiparis(
    val id: String? = null,
    val kisa_id: String? = null,
    val saat: String? = null,
    val basarili: Boolean = true,
    val sure_dk: Double? = null,
)

package com.dorvano.getirmobiltakip.ui.yonetici

/** Sipariş zaman çizelgesindeki tek adım; dk_once önceki adımdan bu yana geçen dakikadır. */
data class SiparisZaman(
    val adim: String? = null,
    val ad: String? = null,
    val saat: String? = null,
    val dk_once: Double? = null,
)

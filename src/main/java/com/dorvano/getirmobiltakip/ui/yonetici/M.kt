package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Bir metrik satırı.
 */
internal data class M(
    val ad: String,
    val bu: String,
    val on: String,
    val fark: Double?,
    val iyi: Int,
    val yuzde: Boolean,
    val birim: String = "",
)

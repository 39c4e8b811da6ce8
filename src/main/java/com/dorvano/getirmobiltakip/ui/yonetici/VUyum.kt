/*
 * Nullable record that pairs summary values with a list of VUyumSatir rows; every field defaults
 * to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VUyum(
    val tarih: String? = null,
    val uyum_pct: Double? = null,
    val sayac: Map<String, Int>? = null,
    val satirlar: List<VUyumSatir>? = null,
    val planli_saat: Double? = null,
    val tamamlanan: Boolean? = null
)

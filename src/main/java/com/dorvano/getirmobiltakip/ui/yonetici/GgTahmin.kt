/*
 * Wraps a count, a ratio and an optional list of GgTahminKurye rows.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgTahmin(val n: Int? = null, val ekip_oran: Double? = null,
    val kuryeler: List<GgTahminKurye>? = null)

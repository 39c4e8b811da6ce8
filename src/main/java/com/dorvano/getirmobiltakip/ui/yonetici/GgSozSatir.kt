/*
 * Holds one row of nullable values; any field left out stays null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgSozSatir(val kurye: String? = null, val saat: Int? = null, val gun: String? = null,
    val n: Int? = null, val uydu: Int? = null, val oran: Double? = null, val ort_gec_dk: Double? = null)

/*
 * Holds nullable per-row figures that default to null, so any of them may be absent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgTahminKurye(val kurye: String? = null, val n: Int? = null,
    val gercek_dk: Double? = null, val tahmin_dk: Double? = null,
    val oran: Double? = null, val fark_yuzde: Double? = null,
    val gec_yuzde: Double? = null)

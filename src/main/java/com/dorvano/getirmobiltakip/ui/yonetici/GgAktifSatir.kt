/*
 * One row per gun and saat; every field defaults to null, so omitted constructor arguments stay
 * null rather than zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgAktifSatir(val gun: String? = null, val saat: Int? = null, val siparis: Int? = null,
                        val getir: Double? = null, val getir_min: Int? = null, val getir_max: Int? = null,
                        val plan: Int? = null, val gps: Double? = null, val fark: Double? = null)

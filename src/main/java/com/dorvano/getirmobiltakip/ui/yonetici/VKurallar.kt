/*
 * Value holder with integer defaults acilis 8, kapanis 24, min_saat 8, max_saat 16 and
 * part_min_saat 4; haftalik_mesai may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKurallar(
    val acilis: Int = 8, val kapanis: Int = 24, val min_saat: Int = 8, val max_saat: Int = 16,
    val part_min_saat: Int = 4, val haftalik_mesai: Double? = null,
)

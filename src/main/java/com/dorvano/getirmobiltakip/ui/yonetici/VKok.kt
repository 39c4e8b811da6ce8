/*
 * Immutable value holder: counts default to zero, gun_sayisi to 7, and the nested lists and bugun
 * may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKok(
    val gun_sayisi: Int = 7, val esik_dk: Double? = null,
    val siparis: Int = 0,
    val gec: Int = 0, val gec_pct: Double? = null,
    val sebepler: List<VSebep>? = null,
    val kuryeler: List<VKokKurye>? = null,
    val bugun: VKokBugun? = null
)

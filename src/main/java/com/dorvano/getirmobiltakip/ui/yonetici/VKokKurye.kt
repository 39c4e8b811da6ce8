/*
 * Value holder with zero-default counts, where every String field and gec_pct default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKokKurye(
    val kurye: String? = null, val gec: Int = 0, val siparis: Int = 0, val gec_pct: Double? = null,
    val ana_sebep: String? = null, val ana_ikon: String? = null,
)

/*
 * Groups nullable integer counts, each defaulting to null, so an absent value stays distinct from
 * zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhIstatistik(
    val itiraz: Int? = null,
    val karar: Int? = null,
    val kabul: Int? = null,
    val kabul_orani: Int? = null,
    val bekleyen: Int? = null,
    val acik_kayit: Int? = null
)

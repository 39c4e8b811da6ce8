/*
 * Immutable detail result: a success flag defaulting to false, plus an optional message and
 * nullable nested record, list and count parts.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhDetay(
    val success: Boolean = false,
    val message: String? = null,
    val kayit: UhKayit? = null,
    val yazismalar: List<UhYazisma>? = null,
    val franchise: List<UhFranchise>? = null,
    val kanit: UhKanit? = null,
    val itiraz_hakki: Int? = null,
    val itiraz_tipleri: List<UhTip>? = null
)

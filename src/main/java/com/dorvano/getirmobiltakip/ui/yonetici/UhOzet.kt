/*
 * Holds one summary result: a success flag, a message, open and closed UhKayit lists, franchise
 * lists and statistics.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Every field has a default, so an absent value becomes null, or false for success.
 */
data class UhOzet(
    val success: Boolean = false,
    val message: String? = null,
    val durum: UhDurum? = null,
    val itiraz_hakki: Int? = null,
    val acik: List<UhKayit>? = null,
    val kapali: List<UhKayit>? = null,
    val franchise_eslesmeyen: List<UhFranchise>? = null,
    val itiraz_bekleyen: List<UhFranchise>? = null,
    val istatistik: UhIstatistik? = null,
    val itiraz_tipleri: List<UhTip>? = null,
)

/*
 * Describes one StokUrun with counts defaulting to zero, optional values defaulting to null, and a
 * nullable list of StokParti entries.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * kritik defaults to false and esik to null, so an absent esik stays distinct from an esik of
 * zero.
 */
data class StokUrun(
    val ad: String?    = null,
    val kisa: String?  = null,
    val kategori: String? = null,
    val satis: Int     = 0,
    val raf: Int       = 0,
    val arac: Int      = 0,
    val bos: Int       = 0,
    val esik: Int?     = null,
    val kritik: Boolean = false,
    val gunluk_satis: Double? = null,
    val yeter_gun: Double?    = null,
    val partiler: List<StokParti>? = null,
    val skt_durum: String?    = null,
)

/*
 * Holds optional text and day fields plus two integer counts for one StokParti entry.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * iso, skt, kalan_gun and durum default to null, while raf and arac default to zero.
 */
data class StokParti(
    val iso: String?      = null,
    val skt: String?      = null,
    val kalan_gun: Int?   = null,
    val durum: String?    = null,
    val raf: Int          = 0,
    val arac: Int         = 0,
)

/*
 * Seven integer counts, each defaulting to zero when no value is supplied.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class StokOzet(
    val urun: Int      = 0,
    val raf: Int       = 0,
    val arac: Int      = 0,
    val bos: Int       = 0,
    val kritik: Int    = 0,
    val skt_gecti: Int = 0,
    val skt_yakin: Int = 0,
)

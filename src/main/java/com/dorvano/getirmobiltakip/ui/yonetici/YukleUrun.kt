/*
 * Plain product record; every field has a default, so an instance can be built with no arguments.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YukleUrun(
    val id: String? = null,
    val barkodlar: List<String>? = null,
    val ad: String? = null,
    val kategori: String? = null,
    val satis: Int = 0,
    val sira: Int = 0,
    val raflar: List<RafAdet>? = null,
    val raf_toplam: Int = 0,
    val arac: Int = 0
)

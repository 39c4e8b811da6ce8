/*
 * Holds one product record; text fields default to null and the numeric counts default to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class CekUrun(
    val id: String? = null,
    val barkodlar: List<String>? = null,
    val ad: String? = null,
    val kategori: String? = null,
    val satis: Int = 0,
    val sira: Int = 0,
    val kaynak: String? = null,
    val adet: Int = 0,
    val tur: String? = null,
    val hedef: String? = null,
)

/*
 * Immutable value whose properties all have defaults: text fields and barkodlar start null, and
 * counts such as mevcut, hedef and eksik start at 0.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IkmalKalem(
    val id: String? = null,
    val ad: String? = null,
    val hedef_adi: String? = null,
    val kisa: String? = null,
    val birim: String? = null,
    val mevcut: Int = 0,
    val hedef: Int = 0,
    val eksik: Int = 0,
    val raf: String? = null,
    val raf_adet: Int = 0,
    val onerilen: Int = 0,
    val kategori: String? = null,
    val barkodlar: List<String>? = null
)

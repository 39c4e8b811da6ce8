package com.dorvano.getirmobiltakip.ui.yonetici

/** Tek ürün hareketi; giris gelmezse çıkış (false) sayılır. */
data class Hareket(
    val urun: String? = null,
    val miktar: Int? = null,
    val giris: Boolean = false,
    val islem: String? = null,
    val kaynak: String? = null,
    val hedef: String? = null,
    val tarih: String? = null,
)

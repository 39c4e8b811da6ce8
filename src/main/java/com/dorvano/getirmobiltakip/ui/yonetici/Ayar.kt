/*
 * Record with a non-null anahtar; ad, aciklama, tur, kategori and deger may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class Ayar(
    val anahtar: String = "",
    val ad: String? = null,
    val aciklama: String? = null,
    val tur: String? = null,
    val kategori: String? = null,
    val deger: String? = null,
)

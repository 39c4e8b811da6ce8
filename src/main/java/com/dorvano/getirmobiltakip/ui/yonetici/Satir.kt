/*
 * An immutable row record in which barkodlar defaults to an empty list and hedef is the only
 * nullable field.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

internal data class Satir(
    val anahtar: String, val id: String, val ad: String, val kategori: String,
    val satis: Int, val sira: Int, val kaynaklar: List<RafAdet>,
    val arac: Int, val tur: String, val hedef: String?,
    val barkodlar: List<String> = emptyList(),
)

/*
 * Immutable holder of six optional strings, each left null unless a value is passed.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KomutaUyari(
    val seviye: String? = null,
    val baslik: String? = null,
    val metin: String? = null,
    val hedef: String? = null,
    val hedef_id: String? = null,
    val anahtar: String? = null
)

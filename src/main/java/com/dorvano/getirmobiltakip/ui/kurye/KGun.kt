/*
 * Every field is nullable with a default, so KGun builds without arguments; izin and bugun default
 * to false.
 */
package com.dorvano.getirmobiltakip.ui.kurye

data class KGun(
    val tarih: String? = null,
    val gun: String? = null,
    val vardiya: List<Int>? = null,
    val izin: Boolean? = false,
    val metin: String? = null,
    val bugun: Boolean? = false,
)

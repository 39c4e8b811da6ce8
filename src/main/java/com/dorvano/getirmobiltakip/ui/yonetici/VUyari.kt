/*
 * Immutable record whose fields are all nullable and default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VUyari(
    val gun: Int? = null,
    val kurye: String? = null,
    val mesaj: String? = null,
    val tur: String? = null
)

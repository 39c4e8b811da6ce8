/*
 * Two parallel nullable text pairs, prefixed sf and fr, all defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhDurum(
    val sf_son_metin:   String? = null,
    val sf_hata:        String? = null,

    val fr_son_metin:   String? = null,
    val fr_hata:        String? = null
)

/*
 * Holds son, doldurma_bitti and hata, all nullable with null defaults.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgDurum(
    val son: String? = null,
    val doldurma_bitti: Boolean? = null,
    val hata: String? = null
)

/*
 * Three nullable strings plus two flags, vardiyada and dolumda, that default to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class AracBilgi(
    val plaka: String? = null,
    val kurye: String? = null,
    val vardiyada: Boolean = false,
    val durum: String? = null,
    val dolumda: Boolean = false,
)

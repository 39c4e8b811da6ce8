/*
 * Holds three nullable text values, each defaulting to null, so construction may leave out any of
 * them.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KategoriBilgi(
    val anahtar: String? = null,
    val ad: String? = null,
    val ikon: String? = null
)

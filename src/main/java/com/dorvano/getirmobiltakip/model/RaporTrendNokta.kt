/*
 * Immutable value holder where dys is non-null and defaults to 0.0, and both strings default to
 * empty.
 */
package com.dorvano.getirmobiltakip.model

data class RaporTrendNokta(
    val tarih: String? = "",
    val dys: Double = 0.0,
    val harf: String? = ""
)

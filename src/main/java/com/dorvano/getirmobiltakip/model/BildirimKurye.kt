/*
 * Holds a non-null string, an integer that defaults to zero and a nullable string.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimKurye(
    val ad: String = "",
    val cihaz: Int = 0,
    val son: String? = null
)

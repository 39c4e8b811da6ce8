/*
 * Holds a plate, courier and non-null count defaulting to zero; strings may be null.
 */
package com.dorvano.getirmobiltakip.model

data class YuklemeAraci(
    val plaka: String? = "",
    val kurye: String? = "",
    val adet: Int = 0
)

/*
 * Holds nullable values that default to null, except ek, which defaults to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IOneri(
    val etiket: String? = null,
    val ek: Int = 0,
    val gereken: Int? = null,
    val plan: Int? = null,
    val bas: Int? = null,
    val bit: Int? = null
)

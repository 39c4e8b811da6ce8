/*
 * Every field is nullable and defaults to null, so constructors may omit any.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TasimaSonuc(
    val name: String? = null,
    val quantity: Int? = null,
    val from: String? = null,
    val to: String? = null,
    val ok: Boolean? = null,
    val mesaj: String? = null,
)

/*
 * Holds one fill plan or result item; every field is nullable and defaults to null, so callers
 * must handle absent values.
 */
package com.dorvano.getirmobiltakip.ui.screens

data class DolumaKalem(
    val id: String? = null, val name: String? = null, val quantity: Int? = null, val kaynak: String? = null,
    val hedef: String? = null, val tur: String? = null, val from: String? = null, val to: String? = null,
    val ok: Boolean? = null, val mesaj: String? = null,
)

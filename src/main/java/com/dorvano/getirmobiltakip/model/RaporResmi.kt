/*
 * Immutable value holder in which every property is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.model

data class RaporResmi(
    val dys: Double? = null,
    val dts: Double? = null,
    val kds: Double? = null,
    val dds: Double? = null,
    val sira: Int? = null,
    val harf: String? = null
)

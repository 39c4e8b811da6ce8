/*
 * Immutable value holder; every field has a default, so it can be built with no arguments.
 */
package com.dorvano.getirmobiltakip.model

data class RaporDonem(
    val ad: String? = "",
    val gun: Int = 0,
    val dys: Double? = null,
    val harf: String? = "-",
    val resmi: Boolean? = false
)

/*
 * Pairs a String ad with an Int n; both default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgDagilim(
    val ad: String? = null,
    val n: Int? = null
)

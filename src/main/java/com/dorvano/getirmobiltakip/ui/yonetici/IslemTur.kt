/*
 * Pairs an anahtar with an ad; both default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IslemTur(
    val anahtar: String? = null,
    val ad: String? = null,
)

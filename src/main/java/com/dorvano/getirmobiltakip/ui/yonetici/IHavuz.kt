/*
 * Holds four nullable numeric values, any of which may be omitted.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IHavuz(
    val bekleyen: Int? = null,
    val geciken: Int? = null,
    val en_uzun_dk: Double? = null,
    val esik_dk: Double? = null
)

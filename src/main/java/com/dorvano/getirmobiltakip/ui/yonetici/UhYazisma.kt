/*
 * Holds four nullable strings, each defaulting to null, as one record.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhYazisma(
    val yazan: String? = null,
    val taraf: String? = null,
    val metin: String? = null,
    val saat: String? = null
)

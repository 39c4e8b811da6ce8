/*
 * Only success is non-nullable, defaulting to false; all other fields default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TasimaYanit(
    val success: Boolean = false,
    val kismi: Boolean? = null,
    val ozet: String? = null,
    val message: String? = null,
    val sonuclar: List<TasimaSonuc>? = null,
)

/*
 * All six fields have defaults; neden and both lists may also be null.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimOzetResponse(
    val success: Boolean = false,
    val hazir: Boolean = false,
    val neden: String? = "",
    val kuryeler: List<BildirimKurye>? = emptyList(),
    val yonetici_cihaz: Int = 0,
    val gecmis: List<BildirimGecmis>? = emptyList(),
)

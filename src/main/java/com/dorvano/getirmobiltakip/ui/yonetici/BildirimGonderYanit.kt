/*
 * Only success is non-null, defaulting to false; ok, mesaj, message, cihaz and basarili default to
 * null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class BildirimGonderYanit(
    val success: Boolean = false,
    val ok: Boolean? = null,
    val mesaj: String? = null,
    val message: String? = null,
    val cihaz: Int? = null,
    val basarili: Int? = null,
)

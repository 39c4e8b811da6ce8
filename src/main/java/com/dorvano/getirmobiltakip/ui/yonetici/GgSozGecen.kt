/*
 * Five String fields and a Double gec_dk, all nullable and defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgSozGecen(
    val order_id: String? = null,
    val kurye: String? = null,
    val musteri: String? = null,
    val soz: String? = null,
    val teslim: String? = null,
    val gec_dk: Double? = null
)

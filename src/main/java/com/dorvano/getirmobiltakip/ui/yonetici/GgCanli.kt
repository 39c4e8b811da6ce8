/*
 * Immutable record of four String and two Double fields, every one nullable and defaulting to
 * null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgCanli(
    val order_id: String? = null,
    val musteri: String? = null,
    val kurye: String? = null,
    val soz: String? = null,
    val kalan_dk: Double? = null,
    val gecen_dk: Double? = null
)

/*
 * Bundles nullable text, number, flag and UhUrun list fields, all defaulting to null, so a partly
 * filled record still builds and absent values stay null rather than zero or empty.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhKanit(
    val order_id: String? = null,
    val kurye: String? = null,
    val gps_nokta: Int? = null,
    val gitti: Boolean? = null,
    val en_yakin_m: Double? = null,
    val varis: String? = null,
    val ayrilis: String? = null,
    val adreste_dk: Double? = null,
    val ulasti_saat: String? = null,
    val teslim_saat: String? = null,
    val toplam_dk: Double? = null,
    val urunler: List<UhUrun>? = null,
    val getir_teslim_m: Int? = null
)

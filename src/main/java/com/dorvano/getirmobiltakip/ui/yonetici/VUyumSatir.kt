/*
 * One row held in VUyum.satirlar; every field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VUyumSatir(
    val id: String? = null,
    val ad: String? = null,
    val kurye_adi: String? = null,
    val plan: List<Int>? = null,
    val durum: String? = null,
    val giris_metin: String? = null,
    val cikis_metin: String? = null,
    val gec_dk: Double? = null,
    val erken_dk: Double? = null,
    val calisilan_saat: Double? = null,
    val tur: String? = null
)

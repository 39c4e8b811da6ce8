package com.dorvano.getirmobiltakip.ui.yonetici

/** One vehicle in the fleet list; nested sections may be absent, and okunamadi = true means its detail could not be read. */
data class ArArac(
    val id: Int? = null,
    val plaka: String? = null,
    val son_km: Int? = null,
    val uyari_sayisi: Int? = null,
    val okunamadi: Boolean? = null,
    val en_kotu: String? = null,
    val son_kurye: ArSonKurye? = null,
    val belgeler: ArBelgeler? = null,
    val bakim: ArBakim? = null,
    val giderler: ArGiderler? = null,
)

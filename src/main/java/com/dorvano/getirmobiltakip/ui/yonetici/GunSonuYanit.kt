package com.dorvano.getirmobiltakip.ui.yonetici

/** End-of-day report; success defaults to false, order counts to 0, everything else stays null when absent. */
data class GunSonuYanit(
    val success: Boolean = false,
    val message: String? = null,
    val tarih: String? = null,
    val etiket: String? = null,
    val siparis: Int = 0,
    val api_siparis: Int = 0,
    val sas: Double? = null,
    val api_teslimat: Double? = null,
    val ort_toplam: Double? = null,
    val ort_yolda: Double? = null,
    val ort_depo: Double? = null,
    val dys_harf: String? = null,
    val dys_puan: Double? = null,
    val kuryeler: List<GSKurye>? = null,
    val urunler: List<GSUrun>? = null,
    val prim: List<GSPrim>? = null,
    val metin: String? = null,
    val olusturma: String? = null,
)

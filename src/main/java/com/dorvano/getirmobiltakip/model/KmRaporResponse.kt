package com.dorvano.getirmobiltakip.model

/** Günlük filo KM raporu yanıtı; eksik alanlar varsayılan değerlerle dolar. */
data class KmRaporResponse(
    val success: Boolean = false,
    val message: String? = null,
    val tarih: String? = "",
    val kuryeler: List<KmKurye>? = emptyList(),
    val plakalar: List<KmPlaka>? = emptyList(),
    val toplam_km: Double = 0.0,
    val toplam_litre: Double = 0.0,
    val toplam_maliyet_tl: Double = 0.0,
    val sapmali: Int = 0,
    val veri_bosluklu: Int = 0
)

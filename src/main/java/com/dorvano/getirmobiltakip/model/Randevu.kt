package com.dorvano.getirmobiltakip.model

// ═══════════════════════════════════════════════════════════════════
//  API MODELLERİ
// ═══════════════════════════════════════════════════════════════════

data class Randevu(
    val id: String? = "",
    val kisa_id: String? = "",
    val musteri: String? = "",
    val saat: String? = "",
    val dakika_kaldi: Int? = null,
    val urunler: List<RandevuKalem>? = emptyList(),
    val durum: String? = "ok",
    val karsilayan: List<RandevuKarsilayan>? = emptyList(),
    val eksik: List<RandevuEksik>? = emptyList(),
    val en_yakin_plaka: String? = null,
    val en_yakin_kurye: String? = null,
)

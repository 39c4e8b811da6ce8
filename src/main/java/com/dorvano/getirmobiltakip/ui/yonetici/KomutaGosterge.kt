package com.dorvano.getirmobiltakip.ui.yonetici

// Komuta merkezi göstergeleri.
// Hepsi nullable, varsayılan null: null = "henüz veri yok" (sıfır değil).
data class KomutaGosterge(
    val siparis: Int? = null,
    val basarili: Int? = null,
    val sas: Double? = null,
    val api_teslimat: Double? = null,
    val aktif_kurye: Int? = null,
    val ort_yolda: Double? = null,
    val ort_depo: Double? = null,
    val ort_toplam: Double? = null,
    val bekleyen: Int? = null,
    val geciken: Int? = null,
    val en_uzun_dk: Double? = null,
    val gecikme_esik_dk: Double? = null,   // geciken eşiği (dk)
    val dys_harf: String? = null,
    val dys_puan: Double? = null,
    // KURYE EMEK & VERİMLİLİK
    val plan_kurye_saat: Double? = null,   // planlanan kurye saati
    val gercek_kurye_saat: Double? = null, // gerçekleşen kurye saati
    // ═══ EKSTRA GÖSTERGELER ═══
    val son_senk: String? = null,                // son senkron zamanı
    val hedef: KomutaHedef? = null,             // günlük hedefler
    val plan: KomutaPlan? = null,               // planlanan vs gerçekleşen
    val getir_siparis: Int? = null,             // Getir tarafı sipariş sayısı
    val getir_fark_yuzde: Double? = null,       // Getir ile yerel sayım arasındaki fark (%)
    val eksik: Int? = null,
)

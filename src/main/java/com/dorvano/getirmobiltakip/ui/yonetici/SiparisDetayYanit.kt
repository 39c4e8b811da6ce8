package com.dorvano.getirmobiltakip.ui.yonetici

/** Sipariş detayı yanıtı; bayraklar gelmezse false, kurye gelmezse boş metin olur. */
data class SiparisDetayYanit(
    val success: Boolean = false,
    val message: String? = null,
    val musteri: String? = null,
    val adres: String? = null,
    val durum: String? = null,
    val aktif: Boolean = false,
    val gecikti: Boolean = false,
    val randevulu: Boolean = false,
    val kurye: String = "",
    val plaka: String? = null,
    val musteriNotu: String? = null,
    val yz_not: YzNot? = null,
    val toplam_dk: Double? = null,
    val depo_dk: Double? = null,
    val yolda_dk: Double? = null,
    val nedenler: List<String>? = null,
    val gecikme_esik: Double? = null,
    val zaman: List<SiparisZaman>? = null,
    val urunler: List<SiparisUrun>? = null,
    val musteri_siparis_sayisi: Int? = null,
    val musteri_gecmisi: List<SiparisGecmis>? = null,
)

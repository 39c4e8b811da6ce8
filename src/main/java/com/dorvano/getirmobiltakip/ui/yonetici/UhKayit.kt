package com.dorvano.getirmobiltakip.ui.yonetici

// ─── MODELLER ─────────────────────────────────────────────────────────────────

data class UhKayit(
    val case_id: String? = null,
    val case_no: String? = null,
    val konu: String? = null,
    val durum: String? = null,
    val durum_kod: String? = null,
    val order_id: String? = null,
    val kurye: String? = null,
    val musteri: String? = null,
    val adres: String? = null,
    val siparis_saati: String? = null,
    val sorun: String? = null,
    val aksiyon: String? = null,
    val acilis_metin: String? = null,
    val kapanis_metin: String? = null,
    val acik_dk: Double? = null,
    val kapanis_turu: String? = null,
    val son_yazisma: UhYazismaOzet? = null,
    val franchise: List<UhFranchise>? = null,
)

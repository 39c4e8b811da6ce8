package com.dorvano.getirmobiltakip.ui.yonetici

// ---- Veri modelleri ----

/**
 * Tek kuryenin detay yanıtı. Tüm alanlar isteğe bağlıdır; gelmeyenler null, false ya da boş kalır.
 */
data class KuryeDetayYanit(
    val success: Boolean = false,
    val message: String? = null,

    val ad: String? = null,
    val plaka: String? = null,
    val telefon: String? = null,
    val whatsapp: String? = null,
    val sahada: Boolean = false,

    val durum: String? = null,
    val durum_kodu: String? = null,
    val durum_dk: Double? = null,
    val mesgul_sebep: String? = null,

    val konum: List<Double>? = null,
    val hareketsiz_dk: Double? = null,

    val bugun: KuryeBugun? = null,
    val aktif_siparis: KuryeAktifSiparis? = null,

    val arac: KuryeArac? = null,

    val vardiya: KuryeVardiya? = null,

    val gunluk: List<KuryeGun>? = null,

    val siparisler: List<KuryeSiparis>? = null,

    val guncelleme: String? = null,
    val hatalar: List<String>? = null
)

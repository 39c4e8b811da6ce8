package com.dorvano.getirmobiltakip.ui.yonetici

// Araç paneli API yanıtları
data class AracIslemYanit(
    val success: Boolean = false,
    val message: String? = null,
    val plaka: String? = null,
    val arac: AracBilgi? = null,
    val araclar: List<AracBilgi>? = null,
    val kategoriler: List<KategoriBilgi>? = null,
    val yukle: List<YukleUrun>? = null,
    val cek: List<CekUrun>? = null,
    val hedef_raflar: List<String>? = null,
    val satis_gun: Int? = null,
    val satis_var: Boolean? = null,
    val canli: Boolean? = null,
    val server_time: String? = null
)

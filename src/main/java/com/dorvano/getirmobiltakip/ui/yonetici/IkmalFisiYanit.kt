package com.dorvano.getirmobiltakip.ui.yonetici

// ─── İKMAL FİŞİ ────────────────────────────────
data class IkmalFisiYanit(
    val success: Boolean = false,
    val message: String? = null,
    val plaka: String? = null,
    val kurye: String? = null,
    val fis_no: String? = null,
    val tarih: String? = null,
    val dolumda: Boolean = false,
    val hedef_var: Boolean = true,
    val eksik: List<IkmalKalem>? = null,
    val tam: List<IkmalKalem>? = null,
    val depoda_yok: List<IkmalKalem>? = null,
    val toplam_eksik: Int = 0,
    val kategoriler: List<KategoriBilgi>? = null
)

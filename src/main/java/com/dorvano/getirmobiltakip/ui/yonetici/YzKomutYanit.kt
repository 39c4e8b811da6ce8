package com.dorvano.getirmobiltakip.ui.yonetici

/** Yapay zekâ komutu yanıtı. */
data class YzKomutYanit(
    val success: Boolean = false,
    val message: String? = null,
    val plaka: String? = null,
    val mod: String? = null,
    val kalemler: List<YzKalem>? = null,
    val anlasilan: String? = null,
    val eslesmeyen: List<String>? = null
)

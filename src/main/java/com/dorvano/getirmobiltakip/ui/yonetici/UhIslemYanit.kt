package com.dorvano.getirmobiltakip.ui.yonetici

// --- İşlem yanıtı ---
data class UhIslemYanit(
    val success: Boolean = false,
    val message: String? = null,
    val kalan_hak: Int? = null
)

package com.dorvano.getirmobiltakip.ui.yonetici

/** Yapay zekâ metin yanıtı. */
data class YzMetinYanit(
    val success: Boolean = false,
    val message: String? = null,
    val metin: String? = null,
    val model: String? = null
)

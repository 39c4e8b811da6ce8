package com.dorvano.getirmobiltakip.ui.yonetici

/** Yapay zekâ örnekleri yanıtı. */
data class YzOrnekYanit(
    val success: Boolean = false,
    val ornekler: List<String>? = null,
    val hazir: Boolean = false,
    val tanimli: Boolean = false
)

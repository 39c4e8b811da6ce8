package com.dorvano.getirmobiltakip.ui.yonetici

/** Ürün hareketleri yanıtı; success gelmezse false sayılır, hareketler null olabilir. */
data class HareketYanit(
    val success: Boolean = false,
    val message: String? = null,
    val hareketler: List<Hareket>? = null,
)

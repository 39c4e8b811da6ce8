package com.dorvano.getirmobiltakip.ui.yonetici

/** Sipariş detayındaki ürün; ad gelmezse boş metin olur. */
data class SiparisUrun(
    val id: String? = null,
    val ad: String = "",
    val resim: String? = null,
    val adet: Int? = null,
)

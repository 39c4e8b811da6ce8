package com.dorvano.getirmobiltakip.ui.yonetici

/** Müşterinin geçmiş siparişi; basarili gelmezse true, id gelmezse boş metin olur. */
data class SiparisGecmis(
    val id: String = "",
    val tarih: String? = null,
    val kurye: String? = null,
    val basarili: Boolean = true,
)

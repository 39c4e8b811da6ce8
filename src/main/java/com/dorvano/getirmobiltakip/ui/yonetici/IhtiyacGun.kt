package com.dorvano.getirmobiltakip.ui.yonetici

/** Tek bir günün ihtiyaç listesi */
data class IhtiyacGun(
    val tarih: String? = null,
    val satirlar: List<ISatir>? = null,
    val ozet: IOzet? = null,
    val oneriler: List<IOneri>? = null,
    val canli_kurye: Int? = null,
    val havuz: IHavuz? = null,
    val toplam_gelen: Int? = null,
    val tahmin_gun: Int? = null,
    val hava: IHavaOzet? = null
)

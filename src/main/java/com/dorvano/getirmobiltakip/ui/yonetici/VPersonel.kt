/*
 * Holds one record of nullable strings plus an Int izin_tercih, all defaulting to null, so any
 * field may be left absent.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VPersonel(
    val id: String? = null,
    val ad: String? = null,
    val tur: String? = null,
    val arac: String? = null,
    val plaka: String? = null,
    val plaka_otomatik: String? = null,
    val kurye_adi: String? = null,
    val durum: String? = null,
    val izin_tercih: Int? = null
)

/*
 * Five optional strings, each null unless given, so any field may be missing.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KuryeAktifSiparis(
    val id: String? = null,
    val kisa_id: String? = null,
    val musteri: String? = null,
    val durum: String? = null,
    val adres: String? = null
)

/*
 * Flat record for one entry, holding identifiers, date and status text, objection and result
 * strings, an integer score and an optional nested UhTaslak.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Every property defaults to null, so an instance can be built from any subset of fields.
 */
data class UhFranchise(
    val log_id: String? = null,
    val order_id: String? = null,
    val kayit_tarihi: String? = null,
    val son_gun_metin: String? = null,
    val status: Int? = null,
    val hata: String? = null,
    val not_metni: String? = null,
    val urun: String? = null,
    val kurye: String? = null,
    val itiraz_metin: String? = null,
    val itiraz_tip: String? = null,
    val sonuc_metin: String? = null,
    val durum_ad: String? = null,
    val puan: Int? = null,
    val oneri: String? = null,
    val taslak: UhTaslak? = null
)

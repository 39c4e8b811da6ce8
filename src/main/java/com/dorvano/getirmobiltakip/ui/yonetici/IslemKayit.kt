/*
 * Immutable record whose fields all default to null except basarili, which defaults to true when
 * not supplied.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IslemKayit(
    val ts: Double? = null,
    val zaman: String? = null,
    val gun: String? = null,
    val kullanici: String? = null,
    val kaynak: String? = null,
    val islem: String? = null,
    val islem_adi: String? = null,
    val ozet: String? = null,
    val basarili: Boolean = true,
)

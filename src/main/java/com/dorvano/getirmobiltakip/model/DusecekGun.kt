/*
 * Immutable record of a dated entry whose fields all have defaults, so it can be built with no
 * arguments.
 */
package com.dorvano.getirmobiltakip.model

data class DusecekGun(
    val tarih: String? = null,
    val dusus_tarihi: String? = null,
    val kac_gun_sonra: Int = 0,
    val dys: Double? = null,
    val dds: Double? = null,
    val harf: String? = null,
    val siparis: Int? = 0,
    val resmi: Boolean = false,
    val depo: Double? = null,
    val plan: Double? = null,
    val hata: Double? = null,
    val iptal: Double? = null,
    val dys_etki: Double? = null,
    val dds_etki: Double? = null,
)

/*
 * Holds one day's record: its date, order count and official flag, nullable scores and a letter
 * grade, component contributions and rates, plus a drop date and a today flag.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every property has a default, so a record built with no arguments has null scores and rates, a
 * zero order count and false flags; a null Double means absent, not zero.
 */
data class DysGunKaydi(
    val date: String? = null,
    val order_count: Int = 0,
    val is_official: Boolean = false,

    val dys_skoru: Double? = null,
    val dds_skoru: Double? = null,
    val dts_skoru: Double? = null,
    val kds_skoru: Double? = null,
    val harf_notu: String? = null,
    val sure: Double? = null,
    val sas: Double? = null,
    val depo_perf_norm: Double? = null,

    // Bileşen katkıları
    val plan_puani: Double? = null,
    val hata_puani: Double? = null,
    val iptal_puani: Double? = null,
    val plan_uyum_pct: Double? = null,
    val iptal_orani: Double? = null,
    val hata_orani: Double? = null,

    // Düşecek karnesi için
    val dusus_tarihi: String? = null,
    val bugun: Boolean = false
)

/*
 * Holds one fleet-wide summary as an immutable data class with nullable fields.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Omitted arguments fall back to zero, or to "---" for the two text fields, but an explicitly
 * passed null stays null.
 */
data class FleetSummaryInfo(
    val filo_toplam_siparis: Int? = 0,
    val filo_ort_yolda: Double? = 0.0,
    val filo_ort_depo: Double? = 0.0,
    val filo_toplam_km: Double? = 0.0,
    val filo_ort_sas: Double? = 0.0,
    val filo_ort_skor: Int? = 0,
    val aktif_kurye_sayisi: Int? = 0,
    val en_hizli_kurye: String? = "---",
    val en_cok_teslimat: String? = "---"
)

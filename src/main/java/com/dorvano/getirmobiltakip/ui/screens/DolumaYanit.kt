/*
 * Holds a fill response whose plan and result lists reuse DolumaKalem; success defaults to false,
 * everything else to null.
 */
package com.dorvano.getirmobiltakip.ui.screens

data class DolumaYanit(
    val success: Boolean = false,
    val kismi: Boolean? = null,
    val onizleme: Boolean? = null,
    val plaka: String? = null,
    val plan: List<DolumaKalem>? = null,
    val sonuclar: List<DolumaKalem>? = null,
    val dolu_adet: Int? = null,
    val bos_adet: Int? = null,
    val ozet: String? = null,
    val message: String? = null,
)

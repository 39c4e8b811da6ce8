/*
 * Immutable value record in which every constructor parameter has a default, so any subset of
 * fields can be supplied.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Nullable fields default to null and Booleans to false; donemler nests MolaDonem entries.
 */
data class MolaKurye(
    val kurye: String? = null,
    val calisma_saat: Double? = null,
    val hak_dk: Double? = null,
    val mola_dk: Double? = null,
    val kalan_dk: Double? = null,
    val kullanim_yuzde: Double? = null,
    val asim: Boolean = false,
    val diger_mesgul_dk: Double? = null,
    val simdi_molada: Boolean = false,
    val simdi_mesgul: Boolean = false,
    val simdi_sebep: String? = null,
    val simdi_bas: String? = null,
    val simdi_dk: Double? = null,
    val donemler: List<MolaDonem>? = null
)

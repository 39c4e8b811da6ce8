/*
 * Seven nullable fields, each defaulting to null, so a value may omit any of them.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhTaslak(
    val log_id: String? = null,
    val metin: String? = null,
    val reason_id: String? = null,
    val puan: Int? = null,
    val oneri: String? = null,
    val gerekce: List<String>? = null,
    val elle_duzenlendi: Int? = null
)

/*
 * Wraps KHafta weeks in haftalar; success is the only non-nullable field and defaults to false.
 */
package com.dorvano.getirmobiltakip.ui.kurye

data class KVardiyaYanit(
    val success: Boolean = false,
    val bulundu: Boolean? = false,
    val ad: String? = null,
    val plaka: String? = null,
    val haftalar: List<KHafta>? = emptyList(),
    val message: String? = null,
)

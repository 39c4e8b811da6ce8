/*
 * Holds a success flag, an optional message, a KutuOlay list, an Int, a Long and a string map.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every field has a default of false, null, an empty collection or zero, so it can be built with
 * no arguments.
 */
data class BildirimKutusuResponse(
    val success: Boolean = false,
    val message: String? = null,
    val olaylar: List<KutuOlay>? = emptyList(),
    val okunmamis: Int = 0,
    val son_okunan: Long = 0,
    val turler: Map<String, String>? = emptyMap()
)

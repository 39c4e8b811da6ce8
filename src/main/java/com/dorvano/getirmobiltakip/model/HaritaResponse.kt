/*
 * Bundles a depo, the kuryeler and siparisler lists, and a success flag into one response value.
 */
package com.dorvano.getirmobiltakip.model

/**
 * success defaults to false and canli to true; the lists default to empty but can still be set to
 * null.
 */
data class HaritaResponse(
    val success: Boolean = false,
    val message: String? = null,
    val server_time: String? = null,
    val canli: Boolean? = true,
    val depo: HaritaDepo? = null,
    val kuryeler: List<HaritaKurye>? = emptyList(),
    val siparisler: List<HaritaSiparis>? = emptyList()
)

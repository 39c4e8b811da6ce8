/*
 * Pairs a plaka with its km total and a kuryeler string list.
 */
package com.dorvano.getirmobiltakip.model

data class KmPlaka(
    val plaka: String? = "",
    val km: Double = 0.0,
    val kuryeler: List<String>? = emptyList()
)

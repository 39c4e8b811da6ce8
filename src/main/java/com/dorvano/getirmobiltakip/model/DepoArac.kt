/*
 * Describes one vehicle with flags, strings, a list of DepoHucre entries and an eksik_toplam
 * count.
 */
package com.dorvano.getirmobiltakip.model

data class DepoArac(
    val plaka: String? = "",
    val kurye: String? = "",
    val vardiyada: Boolean = false,
    val durum: String? = "",
    val dolumda: Boolean = false,
    val aciliyet: String? = "OK",
    val hucreler: List<DepoHucre>? = emptyList(),
    val eksik_toplam: Int = 0
)

package com.dorvano.getirmobiltakip.model

/**
 * Kutudaki tek bir olay kaydı.
 */
data class KutuOlay(
    val id: Long = 0,
    val zaman: String? = "",
    val tur: String? = "",
    val oncelik: String? = "normal",
    val baslik: String? = "",
    val mesaj: String? = "",
    val sekme: String? = "",
    val yeni: Boolean = false
)

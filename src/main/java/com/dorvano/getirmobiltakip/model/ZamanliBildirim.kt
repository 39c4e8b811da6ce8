/*
 * Describes one scheduled notification, and because every field has a default, an instance can be
 * built with no arguments.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Nullable fields can still hold null when one is passed explicitly, so readers should not rely on
 * the defaults alone.
 */
data class ZamanliBildirim(
    val id: Int = 0,
    val hedef: String? = "",
    val kisiler: List<String>? = emptyList(),
    val baslik: String? = "",
    val mesaj: String? = "",
    val sekme: String? = "",
    val saat: String? = "",
    val tekrar: String? = "gunluk",
    val aktif: Boolean = true,
    val son_calisma: String? = ""
)

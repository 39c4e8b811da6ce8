/*
 * Holds one record of five text fields and three integer counts.
 */
package com.dorvano.getirmobiltakip.model

/**
 * Every field is nullable but defaults to an empty string or zero.
 */
data class BildirimGecmis(
    val zaman: String? = "",
    val gonderen: String? = "",
    val hedef: String? = "",
    val baslik: String? = "",
    val mesaj: String? = "",
    val cihaz: Int? = 0,
    val basarili: Int? = 0,
    val basarisiz: Int? = 0
)

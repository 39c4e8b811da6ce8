/*
 * Holds a success flag, nullable text and two nullable counts that default to zero.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimGonderResponse(
    val success: Boolean = false,
    val mesaj: String? = "",
    val basarili: Int? = 0,
    val cihaz: Int? = 0
)

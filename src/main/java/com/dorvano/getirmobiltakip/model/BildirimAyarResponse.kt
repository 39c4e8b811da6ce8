/*
 * Holds a success flag, an optional message, an optional BildirimAyar and an optional
 * string-to-string map.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimAyarResponse(
    val success: Boolean = false,
    val message: String? = null,
    val ayar: BildirimAyar? = null,
    val turler: Map<String, String>? = emptyMap()
)

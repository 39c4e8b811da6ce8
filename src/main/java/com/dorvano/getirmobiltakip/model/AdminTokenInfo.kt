/*
 * Reports whether access and refresh tokens exist and when they expire.
 */
package com.dorvano.getirmobiltakip.model

data class AdminTokenInfo(
    val has_access:       Boolean? = false,
    val has_refresh:      Boolean? = false,
    val expires_at_str:   String?  = "—",
    val expires_in_sec:   Int?     = 0,
)

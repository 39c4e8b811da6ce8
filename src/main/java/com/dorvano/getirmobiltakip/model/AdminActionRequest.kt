/*
 * Request for an admin action; only action is required, and every other field defaults to null.
 */
package com.dorvano.getirmobiltakip.model

data class AdminActionRequest(
    val action: String,
    val service: String? = null,
    val otp_code: String? = null,
    val date: String? = null,
    val days: Int? = null
)

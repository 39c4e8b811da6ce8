/*
 * Carries a login state, a message and an update-time text, each defaulting to an empty string.
 */
package com.dorvano.getirmobiltakip.model

data class AdminLoginStatus(
    val state: String? = "",
    val message: String? = "",
    val updated_at_str: String? = ""
)

package com.dorvano.getirmobiltakip.model

/**
 * Both credentials must be supplied; they are sent as typed.
 */
data class LoginRequest(
    val username: String,
    val password: String
)

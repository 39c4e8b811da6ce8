/*
 * Login result with token, message and courier details; role defaults to "courier".
 */
package com.dorvano.getirmobiltakip.model

data class LoginResponse(
    val success: Boolean,
    val token: String?,
    val role: String? = "courier",
    val message: String?,
    val courier: CourierInfo?
)

/*
 * Both password strings are required; neither has a default value.
 */
package com.dorvano.getirmobiltakip.model

data class ChangePasswordRequest(
    val old_password: String,
    val new_password: String
)

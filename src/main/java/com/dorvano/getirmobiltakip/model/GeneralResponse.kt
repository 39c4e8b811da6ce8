/*
 * Carries a required success flag and a message that may be null.
 */
package com.dorvano.getirmobiltakip.model

data class GeneralResponse(
    val success: Boolean,
    val message: String?
)

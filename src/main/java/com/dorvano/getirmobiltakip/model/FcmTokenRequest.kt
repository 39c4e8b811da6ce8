/*
 * Carries a token string plus the sil flag, which stays false unless set.
 */
package com.dorvano.getirmobiltakip.model

data class FcmTokenRequest(
    val token: String,
    val sil: Boolean = false
)

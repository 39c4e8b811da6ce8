package com.dorvano.getirmobiltakip.model

/** Sessize Al yanıtı */
data class SessizeResponse(
    val success: Boolean = false,
    val message: String? = null,
    val sessize_kadar: Double = 0.0,
    val bitis: String? = ""
)

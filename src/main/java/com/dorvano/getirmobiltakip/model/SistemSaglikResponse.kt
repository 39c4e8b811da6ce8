/*
 * Carries a response whose every field has a default, so absent values give success false, genel
 * "ok", empty sorunlar and uyarilar, null SaglikKalem entries.
 */
package com.dorvano.getirmobiltakip.model

data class SistemSaglikResponse(
    val success: Boolean = false,
    val message: String? = null,
    val genel: String? = "ok",
    val sorunlar: List<String>? = emptyList(),
    val uyarilar: List<String>? = emptyList(),
    val veri_akisi: SaglikKalem? = null,
    val yedek: SaglikKalem? = null,
    val disk: SaglikKalem? = null,
    val hatalar: SaglikHatalar? = null,
    val zaman: String? = ""
)

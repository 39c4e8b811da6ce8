/*
 * Wraps a nullable list of SaglikHata with counts toplam and tur_sayisi; saat defaults to 24.
 */
package com.dorvano.getirmobiltakip.model

data class SaglikHatalar(
    val saat:       Int                 = 24,
    val toplam:     Int                 = 0,
    val tur_sayisi: Int                 = 0,
    val liste:      List<SaglikHata>?   = emptyList()
)

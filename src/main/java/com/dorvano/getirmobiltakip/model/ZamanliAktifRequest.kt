package com.dorvano.getirmobiltakip.model

// Zamanlı aktif/pasif isteği
data class ZamanliAktifRequest(
    val aktif: Boolean
)

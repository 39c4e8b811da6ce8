package com.dorvano.getirmobiltakip.model

// Sunucudan gelen liste cevabı
data class ZamanliResponse(
    val success: Boolean = false,
    val message: String? = null,
    val liste: List<ZamanliBildirim>? = emptyList()
)

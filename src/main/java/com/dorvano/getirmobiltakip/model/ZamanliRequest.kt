package com.dorvano.getirmobiltakip.model

// Zamanlı bildirim için gönderilecek format
data class ZamanliRequest(
    val hedef: String,
    val kisiler: List<String>,
    val baslik: String,
    val mesaj: String,
    val sekme: String,
    val saat: String,
    val tekrar: String
)

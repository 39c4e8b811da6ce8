package com.dorvano.getirmobiltakip.model

// Kurye izi yanıtı
data class IzResponse(
    val success: Boolean = false,
    val message: String? = null,
    val kurye: String? = "",
    val nokta_sayisi: Int = 0,
    val km: Double = 0.0,
    val noktalar: List<List<Double>>? = emptyList(),
    val bas: String? = "",
    val bit: String? = ""
)

package com.dorvano.getirmobiltakip.model

// Tarihçe özeti — seçilen aralığın toplamları
data class HistoryStats(
    val period_orders: Int,
    val period_extra: Int,
    val period_earnings: Double,
    val period_sas: Double? = 0.0
)

/*
 * Groups DepoUrun, DepoArac, Randevu and DepoRaf lists, an optional TopluYukleme, and success and
 * message fields.
 */
package com.dorvano.getirmobiltakip.model

/**
 * With no arguments, success is false and every list is empty.
 */
data class DepoStokResponse(
    val success: Boolean = false,
    val message: String? = null,
    val server_time: String? = "",
    val canli: Boolean? = true,
    val urunler: List<DepoUrun>? = emptyList(),
    val araclar: List<DepoArac>? = emptyList(),
    val toplu_yukleme: TopluYukleme? = null,
    val randevular: List<Randevu>? = emptyList(),
    val depo: List<DepoRaf>? = emptyList()
)

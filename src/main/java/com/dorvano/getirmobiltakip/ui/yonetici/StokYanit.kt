/*
 * Bundles a success flag and message with optional lists of StokUrun and KategoriBilgi, a StokOzet
 * and scalar fields.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * success defaults to false, so an instance built without it reads as unsuccessful; every other
 * field defaults to null.
 */
data class StokYanit(
    val success: Boolean                  = false,
    val message: String?                  = null,
    val urunler: List<StokUrun>?          = null,
    val kategoriler: List<KategoriBilgi>? = null,
    val ozet: StokOzet?                   = null,
    val skt_yakin_gun: Int?               = null,
    val canli: Boolean?                   = null,
    val server_time: String?              = null,
)

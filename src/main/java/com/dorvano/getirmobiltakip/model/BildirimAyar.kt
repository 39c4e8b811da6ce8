/*
 * Settings record; the two Int fields default to 35 and 10, and sessize_kadar defaults to 0.0.
 */
package com.dorvano.getirmobiltakip.model

data class BildirimAyar(
    val kapali_turler:   List<String>? = emptyList(),
    val gecikme_dk:       Int         = 35,
    val hareketsiz_dk:    Int         = 10,
    val sessiz:          String?    = "",
    val sessize_kadar:  Double     = 0.0,
)

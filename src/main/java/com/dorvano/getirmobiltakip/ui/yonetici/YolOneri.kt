/*
 * Immutable record of four nullable text fields and a nullable kazanc, all defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolOneri(
    val kategori: String? = null, val baslik: String? = null, val detay: String? = null,
    val kazanc: Double? = null, val oncelik: String? = null,
)

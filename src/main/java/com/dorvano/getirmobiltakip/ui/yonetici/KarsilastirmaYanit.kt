/*
 * Response record holding two KDonem values, bu and once, plus a KDegisim; all fields but success
 * are nullable.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KarsilastirmaYanit(
    val success: Boolean = false,
    val message: String? = null,
    val donem: String? = null,
    val etiket: List<String>? = null,
    val bu: KDonem? = null,
    val once: KDonem? = null,
    val degisim: KDegisim? = null
)

/*
 * hata and uyari are Ints defaulting to 0, and the three Double fields default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VKOzet(
    val hata: Int = 0,
    val uyari: Int = 0,
    val kurye_saat: Double? = null,
    val plan_saat: Double? = null,
    val plan_uyum_pct: Double? = null
)

/*
 * Holds a week's KGun entries in gunler; yayinda defaults to true and toplam_saat to 0.0.
 */
package com.dorvano.getirmobiltakip.ui.kurye

data class KHafta(
    val hafta: String? = null,
    val yayinda: Boolean? = true,
    val gunler: List<KGun>? = emptyList(),
    val toplam_saat: Double? = 0.0,
)

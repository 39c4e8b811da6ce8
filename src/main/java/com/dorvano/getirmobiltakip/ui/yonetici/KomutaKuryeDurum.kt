/*
 * Pairs an overall count with a nullable list of KomutaDurumSayi entries.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KomutaKuryeDurum(
    val toplam: Int? = null,
    val durumlar: List<KomutaDurumSayi>? = null,
)

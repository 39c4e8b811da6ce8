/*
 * Wraps optional KuryeAracKalem items, with counts defaulting to zero and a false flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class KuryeArac(
    val kalemler: List<KuryeAracKalem>? = null,
    val bos_damacana: Int = 0,
    val dolumda: Boolean = false,
    val eksik_toplam: Int = 0
)

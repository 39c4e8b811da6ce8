/*
 * Holds plaka, kurye and TopluKalem list; vardiyada defaults false, adet zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class TopluArac(
    val plaka: String? = null,
    val kurye: String? = null,
    val vardiyada: Boolean = false,
    val kalemler: List<TopluKalem>? = null,
    val adet: Int = 0,
)

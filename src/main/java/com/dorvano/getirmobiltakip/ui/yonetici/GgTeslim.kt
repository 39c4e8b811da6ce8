/*
 * Combines counts and a ratio with nullable lists of GgDagilim, GgTeslimKurye and GgUzak rows.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgTeslim(val n: Int? = null, val uzak: Int? = null,
    val cok_uzak: Int? = null, val oran: Double? = null,
    val dagilim: List<GgDagilim>? = null,
    val kuryeler: List<GgTeslimKurye>? = null,
    val liste: List<GgUzak>? = null)

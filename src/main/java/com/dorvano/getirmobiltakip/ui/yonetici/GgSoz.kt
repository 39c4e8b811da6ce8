/*
 * Groups Int and Double figures with nested lists; kuryeler and saatler share GgSozSatir rows,
 * while gecenler and canli hold GgSozGecen and GgCanli entries.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Every field, lists included, defaults to null, so a caller must handle an absent list as well as
 * an empty one.
 */
data class GgSoz(
    val n: Int? = null,
    val uydu: Int? = null,
    val oran: Double? = null,
    val ort_gec_dk: Double? = null,
    val erken: Int? = null,
    val kuryeler: List<GgSozSatir>? = null,
    val saatler: List<GgSozSatir>? = null,
    val gecenler: List<GgSozGecen>? = null,
    val canli: List<GgCanli>? = null
)

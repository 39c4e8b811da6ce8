/*
 * Bundles n, ort and nullable GgAgrSaat and GgAgrSeviye row lists.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgAgresyon(val n: Int? = null, val ort: Double? = null,
                      val saatler: List<GgAgrSaat>? = null, val seviyeler: List<GgAgrSeviye>? = null)

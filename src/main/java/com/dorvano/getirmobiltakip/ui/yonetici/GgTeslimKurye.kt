/*
 * Plain value holder whose six fields are all nullable and default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GgTeslimKurye(val kurye: String? = null, val n: Int? = null, val uzak: Int? = null, val cok_uzak: Int? = null, val en_uzak: Int? = null, val oran: Double? = null)

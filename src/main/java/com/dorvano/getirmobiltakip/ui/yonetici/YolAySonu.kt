/*
 * Plain data holder of two Strings, an Int, four Doubles and a String-keyed YolHedef map, all null
 * by default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolAySonu(
    val tarih: String? = null,
    val kalan_gun: Int? = null,
    val hedefler: Map<String, YolHedef>? = null,
    val her_gun_100: Double? = null,
    val her_gun_95: Double? = null,
    val tempo: Double? = null,
    val tempoyla: Double? = null,
    val tempoyla_harf: String? = null
)

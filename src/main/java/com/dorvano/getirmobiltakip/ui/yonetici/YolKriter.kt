/*
 * Every field is optional: text and averages default to null, eksik_gun to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolKriter(
    val ad: String? = null,
    val ort_puan: Double? = null,
    val ort_kayip: Double? = null,
    val eksik_gun: Int = 0,
    val ipucu: String? = null
)

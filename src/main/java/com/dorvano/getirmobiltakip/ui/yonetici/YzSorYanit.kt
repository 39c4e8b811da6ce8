/*
 * Plain data holder for a response: success defaults to false, every other field is nullable.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YzSorYanit(
    val success: Boolean = false,
    val message: String? = null,
    val cevap: String? = null,
    val araclar: List<String>? = null,
    val model: String? = null,
    val sure_sn: Double? = null,
)

/*
 * Every field has a default, so missing ones read as false or null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class AyarKaydetYanit(
    val success: Boolean = false,
    val message: String? = null,
    val kaydedilen: List<String>? = null,
    val hatalar: List<String>? = null,
)

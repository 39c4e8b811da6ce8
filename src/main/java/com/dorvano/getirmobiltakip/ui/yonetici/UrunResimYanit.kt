/*
 * Holds a success flag defaulting to false and two nullable string-to-string maps.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UrunResimYanit(
    val success: Boolean = false,
    val ad: Map<String, String>? = null,
    val id: Map<String, String>? = null,
)

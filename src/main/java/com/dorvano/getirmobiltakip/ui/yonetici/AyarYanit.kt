/*
 * Wraps an optional Ayar list with success and message; unset fields default to false or null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class AyarYanit(
    val success: Boolean = false,
    val message: String? = null,
    val ayarlar: List<Ayar>? = null,
)

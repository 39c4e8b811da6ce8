/*
 * Three nullable fields (text, a numeric time value, model), all defaulting to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YzYorum(
    val metin: String? = null,
    val zaman: Double? = null,
    val model: String? = null,
)

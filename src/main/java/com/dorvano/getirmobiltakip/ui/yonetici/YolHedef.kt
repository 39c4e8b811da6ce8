/*
 * Holds an optional gunluk_ort value and a mumkun flag that defaults to false.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolHedef(
    val gunluk_ort: Double? = null,
    val mumkun: Boolean = false
)

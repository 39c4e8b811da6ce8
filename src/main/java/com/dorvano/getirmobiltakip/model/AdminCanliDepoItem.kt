/*
 * Four nullable fields default to an empty string or 0.0 when omitted, though an explicit null is
 * still accepted.
 */
package com.dorvano.getirmobiltakip.model

data class AdminCanliDepoItem(
    val isim: String? = "",
    val durum: String? = "",
    val sure_dk: Double? = 0.0,
    val plate: String? = ""
)

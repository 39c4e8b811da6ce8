/*
 * Immutable record of three nullable strings, each given a default when omitted.
 */
package com.dorvano.getirmobiltakip.model

data class DepoUrun(
    val ad: String? = "",
    val kisa: String? = "",
    val birim: String? = "Adet",
)

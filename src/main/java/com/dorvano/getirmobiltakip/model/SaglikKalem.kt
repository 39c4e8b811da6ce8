/*
 * Pairs a nullable durum string with a nullable metin string, both defaulting to empty.
 */
package com.dorvano.getirmobiltakip.model

data class SaglikKalem(
    val durum: String? = "",
    val metin: String? = ""
)

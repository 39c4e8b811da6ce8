/*
 * Groups four strings and a list of strings into one immutable value.
 */
package com.dorvano.getirmobiltakip.model

/**
 * No field has a default, so each must be passed when it is built.
 */
data class BildirimGonderRequest(
    val hedef: String,
    val kisiler: List<String>,
    val baslik: String,
    val mesaj: String,
    val sekme: String
)

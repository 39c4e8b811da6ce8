/*
 * success defaults to false, and every other field is nullable and defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SfIptalSonuc(
    val success: Boolean = false,
    val message: String? = null,
    val case_no: String? = null,
    val kuru: Boolean? = null,
    val ekran: String? = null,
    val durum: String? = null,
)

/*
 * All three fields are nullable and default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SfIptalOnceki(
    val zaman: String? = null,
    val case_no: String? = null,
    val sebep: String? = null,
)

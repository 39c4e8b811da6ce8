/*
 * Same four nullable string fields as UhYazisma but ordered differently, so positional arguments
 * differ.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhYazismaOzet(
    val taraf: String? = null,
    val yazan: String? = null,
    val metin: String? = null,
    val saat: String? = null
)

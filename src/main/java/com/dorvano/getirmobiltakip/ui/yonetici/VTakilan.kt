/*
 * Holds three immutable values, each with a default, so VTakilan() builds with no arguments.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VTakilan(
    val kurye: String? = null,
    val durum: String? = null,
    val sn: Int = 0
)

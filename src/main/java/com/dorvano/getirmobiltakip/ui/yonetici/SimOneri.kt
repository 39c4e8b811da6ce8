/*
 * Holds immutable values, four as String and two as Double, all null by default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimOneri(
    val kriter: String? = null,
    val mevcut: String? = null,
    val hedef: String? = null,
    val fark: String? = null,
    val kazanc_dys: Double? = null,
    val kazanc_60gun: Double? = null
)

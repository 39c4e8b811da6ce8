/*
 * Immutable record holding dusen and giren values, with an optional nested YolZayif that is null
 * by default.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YolDusen(
    val dusen: String? = null,
    val giren: String? = null,
    val dusen_dys: Double? = null,
    val dusen_harf: String? = null,
    val kazanc_100: Double? = null,
    val zayif: YolZayif? = null
)

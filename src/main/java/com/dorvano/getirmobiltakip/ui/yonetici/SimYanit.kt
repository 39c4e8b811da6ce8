/*
 * Wraps a SimSonuc, a SimOneri list and a SimDonem, all nullable, with an error and a
 * false-by-default success flag.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimYanit(
    val success: Boolean = false,
    val error: String? = null,
    val sonuc: SimSonuc? = null,
    val oneriler: List<SimOneri>? = null,
    val donem: SimDonem? = null
)

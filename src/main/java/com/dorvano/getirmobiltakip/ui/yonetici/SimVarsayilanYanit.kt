/*
 * Wraps a SimVarsayilan with an optional error and a success flag that stays false unless set.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class SimVarsayilanYanit(
    val success: Boolean = false,
    val error: String? = null,
    val varsayilan: SimVarsayilan? = null
)

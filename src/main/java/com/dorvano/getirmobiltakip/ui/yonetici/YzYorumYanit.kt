/*
 * Response wrapper: success defaults false; the nested YzYorum and kapali may be null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class YzYorumYanit(
    val success: Boolean = false,
    val message: String? = null,
    val yorum: YzYorum? = null,
    val kapali: Boolean? = null,
)

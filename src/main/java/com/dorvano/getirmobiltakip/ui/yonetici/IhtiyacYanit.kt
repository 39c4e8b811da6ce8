/*
 * Response envelope holding a success flag, message and optional veri.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * success defaults to false, so an absent flag reads as failure.
 */
data class IhtiyacYanit(
    val success: Boolean = false,
    val message: String? = null,
    val veri: IhtiyacVeri? = null
)

/*
 * Wraps IslemKayit and IslemTur lists; success defaults to false, lists to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class IslemYanit(
    val success: Boolean = false,
    val message: String? = null,
    val kayitlar: List<IslemKayit>? = null,
    val turler: List<IslemTur>? = null,
)

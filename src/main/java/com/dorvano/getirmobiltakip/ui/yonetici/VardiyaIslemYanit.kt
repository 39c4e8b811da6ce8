/*
 * Carries one response: a success flag, an optional message and optional payloads.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

/**
 * Every property has a default, so a no-argument instance has success false and everything else
 * null.
 */
data class VardiyaIslemYanit(
    val success: Boolean = false,
    val message: String? = null,
    val veri: Map<String, List<List<Int>>>? = null,
    val plan: VPlan? = null,
    val kontrol: VKontrol? = null,
    val gonderilen: Int? = null
)

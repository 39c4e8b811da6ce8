/*
 * Reply holder wrapping a VardiyaVeri payload with a success flag and an optional message.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VardiyaYanit(val success: Boolean = false, val message: String? = null, val veri: VardiyaVeri? = null)

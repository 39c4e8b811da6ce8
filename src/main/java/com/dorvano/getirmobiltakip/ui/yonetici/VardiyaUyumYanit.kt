/*
 * Same reply shape, carrying a VUyum payload; unset fields default to false or null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VardiyaUyumYanit(val success: Boolean = false, val message: String? = null, val uyum: VUyum? = null)

/*
 * Reply holder with a success flag, an optional message and a VMesai payload, each defaulted.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VardiyaMesaiYanit(val success: Boolean = false, val message: String? = null, val mesai: VMesai? = null)

/*
 * Pairs two nullable strings, both defaulting to null, in one value.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhTip(val id: String? = null, val ad: String? = null)

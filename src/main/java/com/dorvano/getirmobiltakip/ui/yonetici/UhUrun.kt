/*
 * Pairs a nullable string with a nullable integer; both default to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class UhUrun(val ad: String? = null, val adet: Int? = null)

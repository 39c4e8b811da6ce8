/*
 * Pairs a nullable ad with an adet that defaults to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class GSUrun(val ad: String? = null, val adet: Int = 0)

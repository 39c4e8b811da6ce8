/*
 * Immutable pair of a nullable etiket string and an integer ek that defaults to zero.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VEksik(val etiket: String? = null, val ek: Int = 0)

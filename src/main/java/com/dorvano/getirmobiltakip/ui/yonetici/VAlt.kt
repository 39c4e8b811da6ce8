/*
 * Immutable record whose numbers default to zero, except hedef_ort, which defaults to null.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VAlt(val barem: Double = 0.0, val gereken_dk: Double = 0.0, val dys_kazanc: Double = 0.0, val siparis_30dk: Int = 0, val hedef_ort: Double? = null)

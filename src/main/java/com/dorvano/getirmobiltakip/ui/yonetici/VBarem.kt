/*
 * Immutable record holding nullable VUst, VAlt and VRisk values; every field has a default,
 * siparis is zero and the rest are null, so it can be built with no arguments.
 */
package com.dorvano.getirmobiltakip.ui.yonetici

data class VBarem(val sure: Double? = null, val siparis: Int = 0, val sas: Double? = null, val dys: Double? = null, val harf: String? = null, val puan: Double? = null, val durum: String? = null, val metin: String? = null, val ust: VUst? = null, val alt: VAlt? = null, val riskler: VRisk? = null)
